/*
 * Orders values by their toString text in natural order. Each string is split into alternating
 * runs of ASCII digits and non-digits, and the runs are compared pairwise. Digit runs compare by
 * numeric size without parsing, so runs of any length work; other runs compare as plain strings.
 * The first differing run decides, and when every run matches, the shorter string sorts first.
 */
package com.lornelio.ruelala.core.util;

import java.util.Comparator;

public class AlphanumComparator<T> implements Comparator<T> {

  private final static int DIGIT_LOWER = '0';

  private final static int DIGIT_UPPER = '9';

  private boolean isDigit(char ch) {
    return ((ch >= DIGIT_LOWER) && (ch <= DIGIT_UPPER));
  }

  /**
   * Returns the longest run starting at marker that is all digits or all non-digits, decided by
   * its first character; marker must be below slength. For "ab12c", marker 0 gives "ab" and marker
   * 2 gives "12".
   */
  private String getChunk(String s, int slength, int marker) {
    StringBuilder chunk = new StringBuilder();
    char c = s.charAt(marker);
    chunk.append(c);
    marker++;

    if (isDigit(c)) {
      while (marker < slength) {
        c = s.charAt(marker);
        if (!isDigit(c))
          break;
        chunk.append(c);
        marker++;
      }
    } else {
      while (marker < slength) {
        c = s.charAt(marker);
        if (isDigit(c))
          break;
        chunk.append(c);
        marker++;
      }
    }
    return chunk.toString();
  }

  @Override
  public int compare(T object1, T object2) {
    // Both objects must be non-null, since toString is called on them directly.
    String s1 = object1.toString();
    String s2 = object2.toString();

    int thisMarker = 0, thatMarker = 0;
    int s1Length = s1.length(), s2Length = s2.length();

    while (thisMarker < s1Length && thatMarker < s2Length) {
      final String chunk1 = getChunk(s1, s1Length, thisMarker);
      // Advancing by the chunk length moves each marker to the start of its next run; the two
      // strings advance independently.
      thisMarker += chunk1.length();

      final String chunk2 = getChunk(s2, s2Length, thatMarker);
      thatMarker += chunk2.length();

      int result;
      if (isDigit(chunk1.charAt(0)) && isDigit(chunk2.charAt(0))) {
        // With no parsing, the longer digit run ranks higher even with leading zeros, so "010"
        // sorts after "9". "9" against "10" gives 1 - 2 = -1, putting file9 before file10. Runs of
        // equal length fall through to a digit-by-digit check.
        result = chunk1.length() - chunk2.length();

        if (result == 0) {
          for (int i = 0, length = chunk1.length(); i < length; i++) {
            result = chunk1.charAt(i) - chunk2.charAt(i);
            if (result != 0)
              return result;
          }
        }
      } else {
        // At least one run is non-digit, so String.compareTo orders by char value and is
        // case-sensitive: "B" comes before "a".
        result = chunk1.compareTo(chunk2);
      }

      if (result != 0)
        return result;
    }
    // Every run matched up to the end of the shorter string, so the shorter one sorts first: "a1"
    // comes before "a1b".
    return s1Length - s2Length;
  }
}
