/*
 * Plain data holder for login results: experiment names, user id and rue1AppId.
 */
package com.lanvolix.ruelala.data.model.login;

import java.util.List;

public class LoginData {
    public List<String> experimentsList;
    public Long userId;
    public Long rue1AppId;
}
