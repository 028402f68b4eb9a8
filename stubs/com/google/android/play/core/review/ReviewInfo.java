// Stand-in for Play Core in-app review: the token of one review flow.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
