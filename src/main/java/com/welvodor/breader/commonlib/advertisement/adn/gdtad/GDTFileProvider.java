/*
 * Subclasses androidx FileProvider with no added behavior, giving a separate provider class.
 */
package com.welvodor.breader.commonlib.advertisement.adn.gdtad;

import androidx.core.content.FileProvider;

public class GDTFileProvider extends FileProvider {

    public GDTFileProvider() {
    }
}
