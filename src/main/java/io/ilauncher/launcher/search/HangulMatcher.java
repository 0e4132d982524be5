/*
 * Matches a query against a target as a subsequence, ignoring case, where a query consonant may
 * also match a Hangul syllable that begins with it. Used by the app search to keep titles that
 * contain every query character in order.
 */
package io.ilauncher.launcher.search;

import java.util.Arrays;

public class HangulMatcher {
    /**
     * Kept in ascending order for binarySearch, and indexed by initialConsonant, so the order must
     * not change.
     */
    private static final char[] CONSONANTS = new char[]{
            0x3131, 0x3132, 0x3134, 0x3137, 0x3138, 0x3139, 0x3141,
            0x3142, 0x3143, 0x3145, 0x3146, 0x3147, 0x3148, 0x3149,
            0x314a, 0x314b, 0x314c, 0x314d, 0x314e
    };

    public static boolean matches(String target, String query) {
        return matchCount(target, query, true) == query.length();
    }

    // Length of the longest common subsequence; a consonant in the query may
    // also match a Hangul syllable that starts with it.
    public static int matchCount(String target, String query, boolean matchInitialConsonant) {
        // A null target matches nothing and returns 0.
        if (target == null) return 0;
        final int n = target.length();

        // Two rolling rows of the table; index 0 of both stays 0 and is never written.
        int[] prevMatches = new int[n + 1];
        int[] currMatches = new int[n + 1];

        for (int i = 0, l = query.length(); i < l; i++) {
            final char q = Character.toLowerCase(query.charAt(i));
            final boolean qConsonant = matchInitialConsonant && isConsonant(q);

            for (int j = 0; j < n; j++) {
                final char t = Character.toLowerCase(target.charAt(j));
                // Carries the best score forward without using q or t here. For target "abc" and
                // query "ac" the final value is 2.
                int score = Math.max(currMatches[j], prevMatches[j + 1]);

                if (q == t) {
                    score = Math.max(score, prevMatches[j] + 1);
                } else if (qConsonant && isHangulSyllable(t) && initialConsonant(t) == q) {
                    score = Math.max(score, prevMatches[j] + 1);
                }
                currMatches[j + 1] = score;
            }

            int[] temp = prevMatches;
            prevMatches = currMatches;
            currMatches = temp;
        }

        return prevMatches[n];
    }

    private static boolean isConsonant(char c) {
        return Arrays.binarySearch(CONSONANTS, c) >= 0;
    }

    private static char initialConsonant(char c) {
        // Consecutive blocks of 588 syllables share one initial: 0xac00 gives index 0, and 0xac00
        // + 588 gives index 1.
        int x = (c - 0xac00) / 588;
        return CONSONANTS[x];
    }

    private static boolean isHangulSyllable(char c) {
        return 0xac00 <= c && c <= 0xd7a3;
    }
}
