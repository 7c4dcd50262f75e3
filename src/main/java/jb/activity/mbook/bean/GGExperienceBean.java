/*
 * Holds reading counters and text fields, and turns the hour_datas JSON object into a flat float
 * array. hourDatas starts as 50 floats, laid out as 25 consecutive pairs. getHourDatas refills
 * these pairs from hour_datas through addToArry on every call, so the JsonObject is the source and
 * the array is a derived copy. The other getters and setters only store and return values.
 */
package jb.activity.mbook.bean;

import com.google.gson.JsonObject;

public class GGExperienceBean {
    private float[] hourDatas = new float[50];
    private int today_read_time;
    private int total_read_time;
    private int total_read_rook;
    private String favorite_read_time;
    private String update_time;
    private JsonObject hour_datas;

    /**
     * Returns the array untouched if either the array or hour_datas is null. Otherwise it
     * overwrites the array in place, so a caller keeping the returned reference sees each refill.
     * The loop order matters: pass 24 copies hourDatas[1], which pass 0 has already written.
     */
    public float[] getHourDatas() {
        if (hourDatas != null && hour_datas != null){
            for (int i = 0; i < 25;i++){
                addToArry(hourDatas, hour_datas, i);
            }
        }
        return hourDatas;
    }

    // Stores (hour, value) pairs; slot 24 repeats hour 0's value to close the curve
    private void addToArry(float[] hourDatas,JsonObject hour_datas,int i) {
        if (i == 24){
            hourDatas[48] = 24f;
            hourDatas[49] = hourDatas[1];
        }else {
            // Reads keys "h0" to "h23". A missing key makes get return null, so getAsInt throws
            // NullPointerException, and a non-numeric value also throws. Example: h0 = 12 gives
            // [0]=0 and [1]=12, and later [48]=24 and [49]=12.
            int value = hour_datas.get("h"+i).getAsInt();
            hourDatas[i*2] = i;
            hourDatas[i*2+1] = value;
        }
    }

    /**
     * While hour_datas is set, a replacement array shorter than 50 makes the next getHourDatas
     * throw ArrayIndexOutOfBoundsException.
     */
    public void setHourDatas(float[] hourDatas) {
        this.hourDatas = hourDatas;
    }

    public int getToday_read_time() {
        return today_read_time;
    }

    public void setToday_read_time(int today_read_time) {
        this.today_read_time = today_read_time;
    }

    public int getTotal_read_time() {
        return total_read_time;
    }

    public void setTotal_read_time(int total_read_time) {
        this.total_read_time = total_read_time;
    }

    public int getTotal_read_rook() {
        return total_read_rook;
    }

    public void setTotal_read_rook(int total_read_rook) {
        this.total_read_rook = total_read_rook;
    }

    public String getFavorite_read_time() {
        return favorite_read_time;
    }

    public void setFavorite_read_time(String favorite_read_time) {
        this.favorite_read_time = favorite_read_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public JsonObject getHour_datas() {
        return hour_datas;
    }

    public void setHour_datas(JsonObject hour_datas) {
        this.hour_datas = hour_datas;
    }
}
