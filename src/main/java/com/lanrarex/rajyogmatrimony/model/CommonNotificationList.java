/*
 * Carries one notification with its id, heading, matter text, photo path and issue date, all as
 * strings.
 */
package com.lanrarex.rajyogmatrimony.model;

public class CommonNotificationList {

    /**
     * Fields are package-private, so other classes in this model package can read or change them
     * directly without the accessors.
     */
    String NotificationId;
    String Heading;
    String Matter;
    String PhotoPath;
    /**
     * Its getter and setter sit above the constructors but behave like the others, and the value
     * is the raw string, not a parsed date.
     */
    String NotificationIssuedDate;

    public String getNotificationIssuedDate() {
        return NotificationIssuedDate;
    }

    public void setNotificationIssuedDate(String notificationIssuedDate) {
        NotificationIssuedDate = notificationIssuedDate;
    }

    /**
     * Leaves all five fields null.
     */
    public CommonNotificationList(){}

    public CommonNotificationList(String notificationId, String heading, String matter, String photoPath, String notificationIssuedDate) {
        NotificationId = notificationId;
        Heading = heading;
        Matter = matter;
        PhotoPath = photoPath;
        NotificationIssuedDate = notificationIssuedDate;
    }

    public String getNotificationId() {
        return NotificationId;
    }

    public void setNotificationId(String notificationId) {
        NotificationId = notificationId;
    }

    public String getHeading() {
        return Heading;
    }

    public void setHeading(String heading) {
        Heading = heading;
    }

    public String getMatter() {
        return Matter;
    }

    public void setMatter(String matter) {
        Matter = matter;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
    }
}
