/*
 * Two tag lists, one to remove and one to add, both starting empty.
 */
package com.welvodor.breader.commonlib.model;

import java.util.ArrayList;
import java.util.List;

public class PushTagModel {
    public List<String> deleteTagsList = new ArrayList<>();
    public List<String> addTagsList = new ArrayList<>();
}
