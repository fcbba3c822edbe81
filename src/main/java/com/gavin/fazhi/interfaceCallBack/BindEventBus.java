package com.gavin.fazhi.interfaceCallBack;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an Activity or Fragment that has @Subscribe methods. BaseActivity and BaseFragment check
 * it at runtime to register with EventBus on create and unregister on destroy.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BindEventBus {
}
