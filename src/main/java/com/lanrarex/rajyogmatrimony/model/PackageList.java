/*
 * Holds one membership plan as sixteen strings: the twelve plan fields that MembershipList also
 * has, plus a premium tag, profile visibility and two match-suggestion settings. It is built empty
 * and filled through the setters; readers get the id, name, amount, contacts, message, chat and
 * the four extra settings back through getters.
 */
package com.lanrarex.rajyogmatrimony.model;

//**********************************************************************************************************//
//*******************This is PackageList Model class to hold all the attributes of a membership plan*******//
//**********************************************************************************************************//
public class PackageList {
    /**
     * Unlike MembershipList, this class returns plan_id through getPlan_id.
     */
    private String plan_id;
    private String plan_name;
    private String plan_type;
    private String plan_amount;
    private String plan_amount_type;
    private String plan_duration;
    private String plan_contacts;
    private String profile;
    private String plan_msg;
    private String video;
    private String chat;
    private String plan_offers;
    /**
     * The four capitalised fields are assigned without this., since their setter parameters start
     * lower-case and so do not shadow them.
     */
    private String PremiumTag;
    private String ProfileVisibility;
    private String SuggestMatchesToYou;
    private String SuggestYourProfileToOther;

    /**
     * Every field stays null until its setter is called; nothing checks or converts the values, so
     * a string such as an amount comes back exactly as stored.
     */
    public PackageList(){}

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public void setPlan_type(String plan_type) {
        this.plan_type = plan_type;
    }

    public String getPlan_amount() {
        return plan_amount;
    }

    public void setPlan_amount(String plan_amount) {
        this.plan_amount = plan_amount;
    }

    public void setPlan_amount_type(String plan_amount_type) {
        this.plan_amount_type = plan_amount_type;
    }

    public void setPlan_duration(String plan_duration) {
        this.plan_duration = plan_duration;
    }

    public String getPlan_contacts() {
        return plan_contacts;
    }

    public void setPlan_contacts(String plan_contacts) {
        this.plan_contacts = plan_contacts;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    /**
     * The message and chat values can be read back here, while MembershipList only stores them.
     */
    public String getPlan_msg() {
        return plan_msg;
    }

    public void setPlan_msg(String plan_msg) {
        this.plan_msg = plan_msg;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getChat() {
        return chat;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }

    public void setPlan_offers(String plan_offers) {
        this.plan_offers = plan_offers;
    }

    public String getPremiumTag() {
        return PremiumTag;
    }

    public void setPremiumTag(String premiumTag) {
        PremiumTag = premiumTag;
    }

    public String getProfileVisibility() {
        return ProfileVisibility;
    }

    public void setProfileVisibility(String profileVisibility) {
        ProfileVisibility = profileVisibility;
    }

    public String getSuggestMatchesToYou() {
        return SuggestMatchesToYou;
    }

    public void setSuggestMatchesToYou(String suggestMatchesToYou) {
        SuggestMatchesToYou = suggestMatchesToYou;
    }

    public String getSuggestYourProfileToOther() {
        return SuggestYourProfileToOther;
    }

    public void setSuggestYourProfileToOther(String suggestYourProfileToOther) {
        SuggestYourProfileToOther = suggestYourProfileToOther;
    }

}
