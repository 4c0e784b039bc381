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
		   // The lock is taken on this runnable itself, so each thread has its own monitor and the
		   // threads do not exclude one another.
		   synchronized (this) 
           {
			   for(int i=0; i<list.size(); i++)
			   {
				   String lineTxt = list.get(i);
				   // The element is removed by value while i still advances, so the entry that
				   // moves into slot i is skipped during this pass.
				   list.remove(lineTxt);
				   StringTokenizer token = new StringTokenizer(lineTxt);
		           while (token.hasMoreTokens())
		           {
		               int word = Integer.parseInt(token.nextToken());
		               words[word].setCount(words[word].getCount() + 1);
		            }  
			   }
			   StringTokenizer token = null;
			   String lineTxt = null;
           }
           // The flag is read without synchronization or volatile.
           if(ReadBigFileByBuffer.isRun)
        	   break;
		 }
	}
}
