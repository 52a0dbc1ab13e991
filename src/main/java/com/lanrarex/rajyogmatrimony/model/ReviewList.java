/*
 * Carries one review as three strings: the reviewer, the rating and the comment text. The rating
 * is kept as text, so nothing here checks that it is numeric.
 */
package com.lanrarex.rajyogmatrimony.model;

public class ReviewList {

    private String ReviewBy;
    private String Rating;
    private String Comment;

    /**
     * All three fields start null with this constructor.
     */
    public ReviewList() {
    }

    public ReviewList(String reviewBy, String rating, String comment) {
        ReviewBy = reviewBy;
        Rating = rating;
        Comment = comment;
    }

    public String getReviewBy() {
        return ReviewBy;
    }

    public void setReviewBy(String reviewBy) {
        ReviewBy = reviewBy;
    }

    public String getRating() {
        return Rating;
    }

    public void setRating(String rating) {
        Rating = rating;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }
}
