/*
 * Builds a component instance on request from a container, in one of two modes picked by kind. In
 * kind 0, target is a version extractor: the Context is pulled from the container, one platform
 * attribute chosen by the extractor's variant is read, and it is wrapped with name in a
 * LibraryVersion. In every other kind, target is a Registration whose factory is called inside a
 * system trace section labelled with name. The three fields are set once in the constructor and
 * never change, so one object can serve repeated get calls.
 */
package app.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;

import com.google.firebase.FirebaseCommonRegistrar;

import components.InstanceFactory;
import components.Registration;
import adventures.FragmentAdventuresBinding;
import versions.ExtractorLambda;

public final class TracingComponent implements InstanceFactory {
    /**
     * Selects the branch in get: 0 for version reporting, any other value for a traced factory
     * call.
     */
    public final int kind;
    /**
     * A VersionExtractor when kind is 0 and a Registration otherwise; get casts without checking,
     * so a mismatched pair fails with ClassCastException.
     */
    public final Object target;
    /**
     * Used as the library name in kind 0 and as the trace section label in every other kind.
     */
    public final String name;

    public TracingComponent(int kind, Object target, String name) {
        this.kind = kind;
        this.name = name;
        this.target = target;
    }

    @Override
    public final Object get(FragmentAdventuresBinding container) {
        String str = this.name;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // Reports a platform attribute (target/min SDK, form factor or installer) as a library version.
                VersionExtractor extractor = (VersionExtractor) obj;
                Context context = (Context) container.get(Context.class);
                String value;
                // Every branch falls back to an empty string rather than null, so LibraryVersion
                // always receives a non-null value.
                switch (((ExtractorLambda) extractor).variant) {
                    case 15: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                            break;
                        }
                        value = "";
                        break;
                    }
                    case 16: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // ApplicationInfo only has minSdkVersion from API 24, so older devices
                        // report an empty string.
                        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                            value = String.valueOf(applicationInfo.minSdkVersion);
                            break;
                        }
                        value = "";
                        break;
                    }
                    case 17: {
                        int sdk = Build.VERSION.SDK_INT;
                        // The checks run in order and the first match wins, so a device that
                        // declares both the television and watch features reports tv. Automotive
                        // is only queried on API 23 and up, and embedded only on API 26 and up.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                            break;
                        }
                        if (sdk >= 23 && context.getPackageManager()
                                .hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                            break;
                        }
                        if (sdk >= 26 && context.getPackageManager()
                                .hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                            break;
                        }
                        value = "";
                        break;
                    }
                    default: {
                        // Any variant other than 15, 16 and 17 reports the installing package,
                        // after passing it through FirebaseCommonRegistrar.a. When the package
                        // manager returns null, the value is empty.
                        String installerPackageName = context.getPackageManager()
                                .getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.a(installerPackageName);
                            break;
                        }
                        value = "";
                        break;
                    }
                }
                return new LibraryVersion(str, value);
            default:
                Registration registration = (Registration) obj;
                try {
                    // Sections must be opened and closed in pairs. The catch block closes the
                    // section and rethrows, so a factory that throws still leaves no section open.
                    Trace.beginSection(str);
                    Object instance = registration.factory.get(container);
                    Trace.endSection();
                    return instance;
                } catch (Throwable th) {
                    Trace.endSection();
                    throw th;
                }
        }
    }
}
