/*
 * Holds one news item as an id, a heading and the body text, all Strings. It can be built empty
 * and filled through setters, or filled at once by the three-argument constructor.
 */
package com.lanrarex.rajyogmatrimony.model;

public class NewsList {

        private String NewsId;
        private String NewsHeading;
        private String NewsMatter;

        /**
         * Leaves id, heading and body null.
         */
        public NewsList() {}

        /**
         * Arguments map in order to id, heading, body; no value is checked.
         */
        public NewsList(String NewsId, String NewsHeading, String NewsMatter) {
            this.NewsId = NewsId;
            this.NewsHeading = NewsHeading;
            this.NewsMatter = NewsMatter;
        }

        public String getNewsId() {
            return NewsId;
        }

        public void setNewsId(String NewsId) {
            this.NewsId = NewsId;
        }

        public String getNewsHeading() {
            return NewsHeading;
        }

        public void setNewsHeading(String NewsHeading) {
            this.NewsHeading = NewsHeading;
        }

        public String getNewsMatter() {
            return NewsMatter;
        }

        public void setNewsMatter(String NewsMatter) {
            this.NewsMatter = NewsMatter;
        }






}
