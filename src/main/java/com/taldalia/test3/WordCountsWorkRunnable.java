package com.taldalia.test3;

import com.taldalia.word.Word;

import java.util.List;
import java.util.StringTokenizer;

class WordCountsWorkRunnable implements Runnable
{
	private Word[] words;
	private List<String> list;
	
	public WordCountsWorkRunnable(Word[] words,List<String> list)
    {
        this.words = words;
        this.list = list;
    }
	
	@Override
	public void run()
	{
		 while(true)
		 {
		   // The lock is taken on the shared list, so each chunk is taken off and counted by one
		   // thread only, as util.CountWords does.
		   synchronized (list) 
           {
			   while(!list.isEmpty())
			   {
				   String lineTxt = list.remove(0);
				   StringTokenizer token = new StringTokenizer(lineTxt);
		           while (token.hasMoreTokens())
		           {
		               int word = Integer.parseInt(token.nextToken());
		               words[word].setCount(words[word].getCount() + 1);
		            }  
			   }
           }
           // The flag is read without synchronization or volatile.
           if(ReadBigFileByBuffer.isRun)
        	   break;
		 }
	}
}
