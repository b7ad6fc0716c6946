package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a one-argument method that EventBusHelper calls with each posted event of its type. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventSubscribe {
    ThreadMode threadMode() default ThreadMode.POSTING;
}
