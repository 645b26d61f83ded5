/*
 * Robolectric tests that check, through calls alone, what c and its provider are expected to do.
 * The first expects c.a to return one holder whether given an activity or the application. It also
 * expects holder.c() to return the same e on each call, with the application as its context, and
 * expects the default provider from a() to be a c.a that answers false, -1 and null. The second
 * expects an outside provider to replace that default until it is set to null.
 */
package com.mob.tools.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProviderHolderTest {

    @Test
    public void holderKeepsTheAppContextAndTheDefaultProviderReportsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        c holder = c.a(activity);
        assertSame(holder, c.a(app));
        // The activity given to c.a is not what is held: the context field carries the
        // application.
        assertSame(app, ((e) holder.c()).context);
        assertSame(holder.c(), holder.c());
        assertFalse(holder.c() instanceof c.a);

        a provider = holder.a();
        assertSame(holder.b(), provider);
        assertTrue(provider instanceof c.a);
        assertFalse(provider.a());
        assertEquals(-1, provider.C());
        assertNull(provider.l());
        Object[] answer = {"unset"};
        // The callback stores its argument over the "unset" marker. The null check below therefore
        // passes only if the default provider invoked it synchronously with null.
        provider.a(value -> {
            answer[0] = value;
            return null;
        });
        assertNull(answer[0]);
    }

    @Test
    public void providerSetFromOutsideTakesThePlaceOfTheDefaultUntilCleared() {
        c holder = c.a(RuntimeEnvironment.getApplication());
        a own = new e(RuntimeEnvironment.getApplication());
        holder.a(own);
        assertSame(own, holder.a());
        assertNotSame(own, holder.b());
        // Setting null brings back the default from b() instead of leaving a() empty.
        holder.a((a) null);
        assertSame(holder.b(), holder.a());
    }
}
