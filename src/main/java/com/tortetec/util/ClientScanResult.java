/*
 * Holds one scanned client's hostname, IP address, MAC address and connected flag. The fields are
 * public and also reached through getters and setters, so a write by either route shows through
 * both. Note that the constructor takes the hostname first, ahead of the IP address.
 */
package com.tortetec.util;

public class ClientScanResult {
    public String ipAddress;
    public boolean connected;
    public String macAddress;
    public String hostname;

    public ClientScanResult(String hostname, String ipAddress, String macAddress, boolean connected) {
        this.hostname = hostname;
        this.ipAddress = ipAddress;
        this.macAddress = macAddress;
        this.connected = connected;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getHostname() {
        return hostname;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
