/*
 * Provides new instances of one raw class through Gson's UnsafeAllocator, which creates objects
 * without running a constructor. Any allocation failure is wrapped in a RuntimeException that
 * names the full generic type.
 */
package com.miraro.appdata;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Type;

public class DefaultObjectConstructor implements ObjectConstructor
{
    public final Class rawType;
    public final Type type;
    public final UnsafeAllocator allocator;

    public DefaultObjectConstructor( final ConstructorConstructor cc, final Class type, final Type typeI )
    {
        this.rawType = type;
        this.type = typeI;
        // Created once here and reused by every provide call.
        allocator = UnsafeAllocator.create();
    }

    @Override
    public Object provide()
    {
        try
        {
            return allocator.newInstance(rawType);
        }
        catch (Exception e)
        {
            throw new RuntimeException("Unable to invoke no-args constructor for " + type + ". " + "Registering an InstanceCreator with Gson for this type may fix this problem.", e);
        }
    }
}
