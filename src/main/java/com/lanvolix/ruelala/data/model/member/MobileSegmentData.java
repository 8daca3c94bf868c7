/*
 * Wraps a list of user segment names; isValid is true only when the list is present and non-empty.
 */
package com.lanvolix.ruelala.data.model.member;

import java.util.List;

public class MobileSegmentData {

    List<String> user_segments;

    public List<String> getUserSegments() {
        return user_segments;
    }

    public boolean isValid() {
        return user_segments != null && user_segments.size() > 0;
    }

}
