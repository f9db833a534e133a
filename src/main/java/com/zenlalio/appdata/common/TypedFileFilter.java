/*
 * Chooses a rule from the type given at construction: 7 accepts directories ending in ".tmp", 3
 * accepts files whose names are all digits, and any other type rejects everything.
 */
package com.zenlalio.appdata.common;

import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;

final class TypedFileFilter implements FileFilter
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

    TypedFileFilter(int type)
    {
        this.type = type;
    }

    final int type;
}
