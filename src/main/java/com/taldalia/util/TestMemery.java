/*
 * Prints the JVM's used, free, max and total heap in whole megabytes. Used memory is total minus
 * free, each truncated to megabytes before subtracting.
 */
package com.taldalia.util;

public class TestMemery {

    public static void main(String[] args) {
        Runtime lRuntime = Runtime.getRuntime();
        System.out.println("Use  Memory: " + ((lRuntime.totalMemory()/1024/1024) - (lRuntime.freeMemory()/1024/1024)) + "M" );
        System.out.println("Free  Memory: " + lRuntime.freeMemory()/1024/1024 + "M");
        System.out.println("Max   Memory: " + lRuntime.maxMemory()/1024/1024 + "M");
        System.out.println("Total Memory: " + lRuntime.totalMemory()/1024/1024 + "M");

    }

}
