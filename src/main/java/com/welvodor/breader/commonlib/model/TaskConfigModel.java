/*
 * Holds nine public string settings. Even read_page_count and read_page_num are text, so any
 * numeric use needs parsing.
 */
package com.welvodor.breader.commonlib.model;

public class TaskConfigModel {
    public String task_url;
    public String invite_url ;
    public String bind_url;
    public String share_url ;
    public String wallet_url;
    public String read_page_task ;
    public String read_page_count ;
    public String read_page_task_count ;
    public String read_page_num ;
}
