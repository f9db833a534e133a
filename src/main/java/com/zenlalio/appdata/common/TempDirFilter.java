/*
 * Accepts only directories whose names end in ".tmp", such as the per-batch folders holding "app"
 * event files. Its type is fixed at 7.
 */
package com.zenlalio.appdata.common;

import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;

public final class TempDirFilter implements FileFilter
{

    public final boolean accept(File file)
    {
        switch(type)
        {
        case 7:
            return file.isDirectory() && file.getName().endsWith(".tmp");

        case 3:
            return file.isFile() && TextUtils.isDigitsOnly(file.getName());
        }
        return false;
    }

    public TempDirFilter()
    {
        type = 7;
    }

    final int type;
}
