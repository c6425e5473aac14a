/*
 * Kept at runtime so SDKEventBus can find it by reflection, which sees only public methods; event
 * must equal the posted number.
 */
package com.seldenix.doraemon.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that SDKEventBus calls when its event is posted.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {

    int event();
}
