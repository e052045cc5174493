package com.evriria.sdk.quidco.offer.dto;

import com.google.gson.annotations.SerializedName;

public class ActivityState {

    /**
     * The id fields are primitive int. A missing key or a JSON null leaves 0, so 0 cannot be told
     * apart from "not sent". A number outside int range, or one with a fraction, makes parsing
     * fail instead of being truncated.
     */
    @SerializedName("user_id")
    private int userId;

    @SerializedName("transaction_id")
    private int transactionId;

    @SerializedName("click_id")
    private int clickId;

    /**
     * Date-like values are kept as raw strings and are not parsed or checked here. Callers must
     * parse them and must handle null when the key is absent. Comparing them as strings orders
     * them by characters, not by time.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("merchant_name")
    private String merchantName;

    /**
     * The boolean flags are primitive. A missing or null key reads as false, so false also covers
     * "not sent".
     */
    @SerializedName("is_fmcg")
    private boolean isFmcg;

    @SerializedName("merchant_id")
    private int merchantId;

    @SerializedName("url_name")
    private String urlName;

    /**
     * Money values are doubles and carry binary rounding. For example, 0.1 + 0.2 gives
     * 0.30000000000000004, so round or format before display or equality checks.
     */
    @SerializedName("amount")
    private double amount;

    @SerializedName("commission")
    private double commission;

    @SerializedName("has_enquiry")
    private boolean hasEnquiry;

    /**
     * Status is free text with no fixed set of values here, so unknown statuses pass through
     * unchanged.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("ticket_id")
    private int ticketId;

    @SerializedName("updated")
    private String updated;

    @SerializedName("enquiry_id")
    private int enquiryId;

    @SerializedName("allow_enquiries")
    private boolean allowEnquiries;

    @SerializedName("customer_message_title")
    private String customerMessageTitle;

    @SerializedName("customer_message")
    private String customerMessage;

    @SerializedName("network")
    private String network;

    @SerializedName("merchant_url_name")
    private String merchantUrlName;

    @SerializedName("user_commission")
    private double userCommission;

    /**
     * live and fast_paying are held as strings, not booleans. Whatever text arrives is stored as
     * is, and null if absent.
     */
    @SerializedName("live")
    private String live;

    @SerializedName("days")
    private int days;

    @SerializedName("payment_date")
    private String paymentDate;

    @SerializedName("fast_paying")
    private String fastPaying;

    /**
     * Primitive int like the ids, so an absent count reads as 0.
     */
    @SerializedName("states_cnt")
    private int statesCnt;

    @SerializedName("verification_required")
    private boolean verificationRequired;

    /**
     * @return the userId
     */
    public int getUserId() {
        return userId;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * @return the transactionId
     */
    public int getTransactionId() {
        return transactionId;
    }

    /**
     * @param transactionId the transactionId to set
     */
    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * @return the clickId
     */
    public int getClickId() {
        return clickId;
    }

    /**
     * @param clickId the clickId to set
     */
    public void setClickId(int clickId) {
        this.clickId = clickId;
    }

    /**
     * @return the date
     */
    public String getDate() {
        return date;
    }

    /**
     * @param date the date to set
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * @return the merchantName
     */
    public String getMerchantName() {
        return merchantName;
    }

    /**
     * @param merchantName the merchantName to set
     */
    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * @return the isFmcg
     */
    public boolean isFmcg() {
        return isFmcg;
    }

    /**
     * @param isFmcg the isFmcg to set
     */
    public void setFmcg(boolean isFmcg) {
        this.isFmcg = isFmcg;
    }

    /**
     * @return the merchantId
     */
    public int getMerchantId() {
        return merchantId;
    }

    /**
     * @param merchantId the merchantId to set
     */
    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * @return the urlName
     */
    public String getUrlName() {
        return urlName;
    }

    /**
     * @param urlName the urlName to set
     */
    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }

    /**
     * @return the amount
     */
    public double getAmount() {
        return amount;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * @return the commission
     */
    public double getCommission() {
        return commission;
    }

    /**
     * @param commission the commission to set
     */
    public void setCommission(double commission) {
        this.commission = commission;
    }

    /**
     * @return the hasEnquiry
     */
    public boolean isHasEnquiry() {
        return hasEnquiry;
    }

    /**
     * @param hasEnquiry the hasEnquiry to set
     */
    public void setHasEnquiry(boolean hasEnquiry) {
        this.hasEnquiry = hasEnquiry;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return the ticketId
     */
    public int getTicketId() {
        return ticketId;
    }

    /**
     * @param ticketId the ticketId to set
     */
    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    /**
     * @return the updated
     */
    public String getUpdated() {
        return updated;
    }

    /**
     * @param updated the updated to set
     */
    public void setUpdated(String updated) {
        this.updated = updated;
    }

    /**
     * @return the enquiryId
     */
    public int getEnquiryId() {
        return enquiryId;
    }

    /**
     * @param enquiryId the enquiryId to set
     */
    public void setEnquiryId(int enquiryId) {
        this.enquiryId = enquiryId;
    }

    /**
     * @return the allowEnquiries
     */
    public boolean isAllowEnquiries() {
        return allowEnquiries;
    }

    /**
     * @param allowEnquiries the allowEnquiries to set
     */
    public void setAllowEnquiries(boolean allowEnquiries) {
        this.allowEnquiries = allowEnquiries;
    }

    /**
     * @return the customerMessageTitle
     */
    public String getCustomerMessageTitle() {
        return customerMessageTitle;
    }

    /**
     * @param customerMessageTitle the customerMessageTitle to set
     */
    public void setCustomerMessageTitle(String customerMessageTitle) {
        this.customerMessageTitle = customerMessageTitle;
    }

    /**
     * @return the customerMessage
     */
    public String getCustomerMessage() {
        return customerMessage;
    }

    /**
     * @param customerMessage the customerMessage to set
     */
    public void setCustomerMessage(String customerMessage) {
        this.customerMessage = customerMessage;
    }

    /**
     * @return the network
     */
    public String getNetwork() {
        return network;
    }

    /**
     * @param network the network to set
     */
    public void setNetwork(String network) {
        this.network = network;
    }

    /**
     * @return the merchantUrlName
     */
    public String getMerchantUrlName() {
        return merchantUrlName;
    }

    /**
     * @param merchantUrlName the merchantUrlName to set
     */
    public void setMerchantUrlName(String merchantUrlName) {
        this.merchantUrlName = merchantUrlName;
    }

    /**
     * @return the userCommission
     */
    public double getUserCommission() {
        return userCommission;
    }

    /**
     * @param userCommission the userCommission to set
     */
    public void setUserCommission(double userCommission) {
        this.userCommission = userCommission;
    }

    /**
     * @return the live
     */
    public String getLive() {
        return live;
    }

    /**
     * @param live the live to set
     */
    public void setLive(String live) {
        this.live = live;
    }

    /**
     * @return the days
     */
    public int getDays() {
        return days;
    }

    /**
     * @param days the days to set
     */
    public void setDays(int days) {
        this.days = days;
    }

    /**
     * @return the paymentDate
     */
    public String getPaymentDate() {
        return paymentDate;
    }

    /**
     * @param paymentDate the paymentDate to set
     */
    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    /**
     * @return the fastPaying
     */
    public String getFastPaying() {
        return fastPaying;
    }

    /**
     * @param fastPaying the fastPaying to set
     */
    public void setFastPaying(String fastPaying) {
        this.fastPaying = fastPaying;
    }

    /**
     * @return the statesCnt
     */
    public int getStatesCnt() {
        return statesCnt;
    }

    /**
     * @param statesCnt the statesCnt to set
     */
    public void setStatesCnt(int statesCnt) {
        this.statesCnt = statesCnt;
    }

    /**
     * @return the verificationRequired
     */
    public boolean isVerificationRequired() {
        return verificationRequired;
    }

    /**
     * @param verificationRequired the verificationRequired to set
     */
    public void setVerificationRequired(boolean verificationRequired) {
        this.verificationRequired = verificationRequired;
    }

    /**
     * Lists every field by hand, so a field added to the class appears here only if it is also
     * added to this string.
     */
    @Override
    public String toString() {
        return "ActivityState [userId=" + userId + ", transactionId=" + transactionId + ", clickId=" + clickId
                + ", date=" + date + ", merchantName=" + merchantName + ", isFmcg=" + isFmcg + ", merchantId="
                + merchantId + ", urlName=" + urlName + ", amount=" + amount + ", commission=" + commission
                + ", hasEnquiry=" + hasEnquiry + ", status=" + status + ", ticketId=" + ticketId + ", updated="
                + updated + ", enquiryId=" + enquiryId + ", allowEnquiries=" + allowEnquiries + ", customerMessageTitle=" + customerMessageTitle
                + ", customerMessage=" + customerMessage + ", network=" + network + ", merchantUrlName=" + merchantUrlName
                + ", userCommission=" + userCommission + ", live=" + live + ", days=" + days + ", paymentDate=" + paymentDate
                + ", fastPaying=" + fastPaying + ", statesCnt=" + statesCnt + ", verificationRequired=" + verificationRequired + "]";
    }

}
