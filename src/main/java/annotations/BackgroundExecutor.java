package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Marks the executor that runs work off the main thread (the in-app messaging background executor). */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface BackgroundExecutor {
}
