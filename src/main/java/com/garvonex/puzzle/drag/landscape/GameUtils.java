/*
 * Stateless helpers that map a difficulty, format a time, round milliseconds up to seconds and
 * compute a score. The score uses a size index of 0, 1 or 2, an elapsed time and a step count.
 */
package com.garvonex.puzzle.drag.landscape;

public class GameUtils {
    public static int mapDifficulty(int difficulty) {
        // Difficulties 0 to 5 map to 3 to 8. Anything out of range maps to 3, the same as 0.
        return (0 <= difficulty && difficulty <= 5) ? 3 + difficulty : 3;
    }

    /**
     * Example: 7325 tenths gives tenth 5, then 732 s, which is 12 s and 12 min, so "12:12:5".
     * Minutes are padded to two digits but never capped.
     */
    public static String formatTime(long timeInTenths) {
        long tenths = timeInTenths % 10;
        timeInTenths /= 10;

        long seconds = timeInTenths % 60;
        timeInTenths /= 60;

        long minutes = timeInTenths;

        return pad(minutes) + ":" + pad(seconds) + ":" + tenths;
    }

    private static String pad(long i) {
        return (i < 10 ? "0" : "") + i;
    }

    public static int msToCeilSeconds(int milliseconds)
    {
        // 1 ms becomes 1, 1000 stays 1 and 1001 becomes 2. Values near Integer.MAX_VALUE overflow
        // in the addition.
        return (milliseconds + 999) / 1000;
    }

    /**
     * Each part is the reciprocal of a small constant plus a normalised value. It falls as time or
     * steps grow and peaks at 8000 for time and 2000 for steps when they are zero. Example for
     * size 0 with 56,000 ms: 1/(0.000125+0.01) truncates to 98. Any size other than 0, 1 or 2
     * returns 0.
     */
    public static int computeScore(int size, long recordMilliseconds, int step) {
        int firstPart = 0;
        int secondPart = 0;
        double c1 = 0.000125;
        double c2 = 0.0005;
        long t3x3 = 5600000;
        long t4x4 = 16800000;
        long t5x5 = 50400000;
        int s3x3 = 420000;
        int s4x4 = 1260000;
        int s5x5 = 3780000;

        switch (size) {
            case 0: {
                firstPart = (int) (1 / (c1 + (recordMilliseconds / (double) t3x3)));
                secondPart = (int) (1 / (c2 + (step / (double) s3x3)));
                break;
            }

            case 1: {
                firstPart = (int) (1 / (c1 + (recordMilliseconds / (double) t4x4)));
                secondPart = (int) (1 / (c2 + (step / (double) s4x4)));
                break;
            }

            case 2: {
                firstPart = (int) (1 / (c1 + (recordMilliseconds / (double) t5x5)));
                secondPart = (int) (1 / (c2 + (step / (double) s5x5)));
                break;
            }
        }

        return firstPart + secondPart;
    }
}
