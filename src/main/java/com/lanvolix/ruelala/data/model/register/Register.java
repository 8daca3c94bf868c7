/*
 * Holds rue1AppId and userId as nullable Long values.
 */
package com.lanvolix.ruelala.data.model.register;

public class Register {

    public Long rue1AppId;
    public Long userId;
}
