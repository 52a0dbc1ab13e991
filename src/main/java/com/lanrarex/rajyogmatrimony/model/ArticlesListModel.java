/*
 * Carries one article listing entry: its id, photo path, heading and date. All four are stored as
 * unvalidated strings and are read or replaced through plain getters and setters.
 */
package com.lanrarex.rajyogmatrimony.model;

public class ArticlesListModel {

    private String ArticleId;
    private String PhotoPath;
    private String Heading;
    /**
     * Kept as the raw string supplied, with no date parsing or format check, so any ordering by it
     * is textual.
     */
    private String ArticleDate;

    public ArticlesListModel(String articleId, String photoPath, String heading, String articleDate) {
        ArticleId = articleId;
        PhotoPath = photoPath;
        Heading = heading;
        ArticleDate = articleDate;
    }

    public String getArticleId() {
        return ArticleId;
    }

    public void setArticleId(String articleId) {
        ArticleId = articleId;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
    }

    public String getHeading() {
        return Heading;
    }

    public void setHeading(String heading) {
        Heading = heading;
    }

    public String getArticleDate() {
        return ArticleDate;
    }

    public void setArticleDate(String articleDate) {
        ArticleDate = articleDate;
    }

    public ArticlesListModel() {
    }

}
