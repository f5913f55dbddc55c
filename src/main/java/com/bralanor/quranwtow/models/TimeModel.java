package com.bralanor.quranwtow.models;

/**
 * The Class TimeModel.
 */
public class TimeModel {
    /**
     * The img id.
     */
    public int img_Id;

    /**
     * The schedule time.
     */
    public String schedule_Time;

    /**
     * Gets the img id.
     *
     * @return the img id
     */
    public int getImg_Id() {
        // img_Id is an int that is 0 until set, and schedule_Time is kept as a String, not a
        // parsed time.
        return img_Id;
    }

    /**
     * Sets the img id.
     *
     * @param img_Id the new img id
     */
    public void setImg_Id(int img_Id) {
        this.img_Id = img_Id;
    }

    /**
     * Gets the schedule time.
     *
     * @return the schedule time
     */
    public String getSchedule_Time() {
        return schedule_Time;
    }

    /**
     * Sets the schedule time.
     *
     * @param schedule_Time the new schedule time
     */
    public void setSchedule_Time(String schedule_Time) {
        this.schedule_Time = schedule_Time;
    }
}
