package com.ctetin.expandabletextviewlibrary;

public class ExpandableTextView {
}
