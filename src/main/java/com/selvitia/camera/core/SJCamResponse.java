/*
 * Abstract camera reply whose subclasses supply source, command, state code, value and parameter.
 * Success means state code 0, and getParamStr turns a parameter such as Integer 5 into "5" while
 * keeping null as null.
 */
package com.selvitia.camera.core;

public abstract class SJCamResponse {

    public static final int CODE_SUCCESS = 0;
    
    public abstract String getSource();
    
    public abstract int getCmd();
    
    public abstract int getStateCode();
    
    public abstract String getValue();
    
    public abstract <T> T getParam();

    public String getParamStr(){
        Object param = getParam();
        return param != null ? "" + param : null;
    }
    
    public boolean isSuccess(){
        return getStateCode() == CODE_SUCCESS;
    }

    @Override
    public String toString() {
        return String.format("source:%s", getSource());
    }
}
