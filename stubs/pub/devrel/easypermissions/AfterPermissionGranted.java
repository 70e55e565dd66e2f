package pub.devrel.easypermissions;

// Stand-in for EasyPermissions 1.x's @AfterPermissionGranted (pub.devrel.easypermissions): marks the
// method that EasyPermissions.onRequestPermissionsResult runs again once every permission of that
// request code is granted.

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
