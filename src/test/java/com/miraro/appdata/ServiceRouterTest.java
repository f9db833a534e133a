package com.miraro.appdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.welvodor.breader.bookshelf.router.BKBookshelfServiceImpl;
import com.welvodor.breader.bookstore.view.AuthorListActivity;
import com.welvodor.breader.commonlib.router.service.IBookshelfService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ServiceRouterTest {

    @Test
    public void aPathOpensItsScreenWithTheExtrasAndInjectFillsTheFields() {
        NavigationUtils.startAuthorActivity(7);

        // The started intent is only recorded, not run, so the screen is built from it below.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthorListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("authorId", 0));

        // Built but not set up: inject alone must carry the "authorId" extra into mAuthorId.
        AuthorListActivity screen = Robolectric.buildActivity(AuthorListActivity.class, started).get();
        ServiceRouter.getInstance().inject(screen);
        assertEquals(7, screen.mAuthorId);
    }

    @Test
    public void aProviderPathGivesOneServiceAndAnUnknownPathOpensNothing() {
        Object service = NavigationUtils.navigation(NavigationUtils.PATH_BOOKSHELF_SERVICE);
        assertNotNull(service);
        assertSame(BKBookshelfServiceImpl.class, service.getClass());
        // A provider is one instance: the path and the interface give the same object.
        assertSame(service, ServiceRouter.getInstance().navigation(IBookshelfService.class));

        // An unknown path gives null and starts nothing, so the queue of started screens stays
        // empty.
        assertNull(ServiceRouter.getInstance().build("/nowhere/at/all").navigation());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
