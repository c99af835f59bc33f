/*
 * Serializable holder for one tracking point. Position, direction, speed and time are returned as
 * stored, and datetime can be null. getAddress alone replaces null with an empty string.
 */
package com.seltalin.pet.adapter.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A tracking point (LOADBAIDUADDR, GETORDERGOING): bd09ll position, direction (degrees), speed (km/h),
 * address, time, isstartend (2 取货点, 3 送达点, otherwise a track point).
 */
public class BaiduLocationBean implements Serializable {
    /**
     * Latitude and longitude are kept as doubles, with no range check on set.
     */
    private double latitude;
    private double longitude;
    private float direction;
    private float speed;
    private String address;
    private Date datetime;
    private int isstartend;

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public float getDirection() { return direction; }
    public void setDirection(float direction) { this.direction = direction; }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    /**
     * Returns an empty string for null, so callers can display the address without checking.
     */
    public String getAddress() { return address == null ? "" : address; }
    public void setAddress(String address) { this.address = address; }
    public Date getDatetime() { return datetime; }
    public void setDatetime(Date datetime) { this.datetime = datetime; }
    /**
     * Any int is accepted here; values other than 2 and 3 are treated as ordinary track points.
     */
    public int getIsstartend() { return isstartend; }
    public void setIsstartend(int isstartend) { this.isstartend = isstartend; }
}
