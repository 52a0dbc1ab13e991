/*
 * Describes one success story: story id, wedding photo and its type, bride name and id, groom name
 * and id, marriage date and message. All nine are stored as strings, filled through the setters.
 */
package com.lanrarex.rajyogmatrimony.model;

public class SuccessStoriesList {

    private String story_id;
    private String weddingphoto;
    private String weddingphoto_type;
    private String bridename;
    private String brideid;
    private String groomname;
    private String groomid;
    private String marriagedate;
    private String successmessage;

    public void setStory_id(String story_id) {
        this.story_id = story_id;
    }

    public String getWeddingphoto() {
        return weddingphoto;
    }

    public void setWeddingphoto(String weddingphoto) {
        this.weddingphoto = weddingphoto;
    }

    public void setWeddingphoto_type(String weddingphoto_type) {
        this.weddingphoto_type = weddingphoto_type;
    }

    public String getBridename() {
        return bridename;
    }

    public void setBridename(String bridename) {
        this.bridename = bridename;
    }

    public String getBrideid() {
        return brideid;
    }

    public void setBrideid(String brideid) {
        this.brideid = brideid;
    }

    public String getGroomname() {
        return groomname;
    }

    public void setGroomname(String groomname) {
        this.groomname = groomname;
    }

    public String getGroomid() {
        return groomid;
    }

    public void setGroomid(String groomid) {
        this.groomid = groomid;
    }

    public String getMarriagedate() {
        return marriagedate;
    }

    public void setMarriagedate(String marriagedate) {
        this.marriagedate = marriagedate;
    }

    public String getSuccessmessage() {
        return successmessage;
    }

    public void setSuccessmessage(String successmessage) {
        this.successmessage = successmessage;
    }

    /**
     * Leaves all nine fields null until the setters fill them.
     */
    public SuccessStoriesList() {
    }
}
