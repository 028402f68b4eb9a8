/*
 * Packs many unrelated helper roles into one class, with the constructor-set kind deciding what
 * the untyped value, extra and enabled slots hold. One role is a lazily built singleton (kind 0)
 * that keeps a set and a monitor object fed by a cached context provider. Others are a
 * paused/pending request registry (kind 3), a lock-guarded task queue (kind 5), a lock-guarded
 * activity tracker (kind 10), a vibrator wrapper (kind 14), task completion callbacks (kind 7), a
 * JSON int appender (kind 12), an entry lookup (kind 1) and a reflective instance-creator factory
 * (kind 13). Each method casts the slots to its own role's types, so calling a method meant for
 * another kind fails with a ClassCastException or NullPointerException.
 */
package app.util

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import androidx.activity.f_2
import ads.AdController
import ads.AdMessage
import ads.AdUtils
import ads.AlertButtonListener
import ads.AlertCancelListener
import ads.BridgeTask
import ads.ShowAlertAction
import ads.client.AdHelper
import ads.client.EntryCollection
import ads.client.MapCreator
import cache.CachedValue
import checks.ListChecks
import collections.RequestSnapshot
import com.bumptech.glide.d_2
import com.google.android.gms.internal.ads.ce_2
import com.google.android.gms.internal.ads.de_2
import com.google.android.gms.internal.ads.do_
import com.google.android.gms.internal.ads.h41
import com.google.android.gms.internal.ads.kt0
import com.google.android.gms.internal.ads.l31
import com.google.android.gms.internal.ads.li
import com.google.android.gms.internal.ads.m91
import com.google.android.gms.internal.ads.nt0
import com.google.android.gms.internal.ads.oq1
import com.google.android.gms.internal.ads.pq1
import com.google.android.gms.internal.ads.q10
import com.google.android.gms.internal.ads.qq1
import com.google.gson.reflect.TypeToken
import construct.ConstructorCreator
import creation.InstanceCreator
import creators.EnumSetCreator
import creators.ErrorCreator
import entries.Entry
import entries.EntryList
import entries.EntryLookup
import errors.ErrorInstanceCreator
import executors.ExecutorHolder
import haptics.VibrationEffects
import json.JsonBuilder
import json.JsonVisitor
import json.JsonWriter
import layout.Lifecycle
import logging.AppLogger
import maps.EnumMapCreator
import monitor.ConnectivityMonitor
import reflection.ReflectionUtils
import request.Request
import review.ReviewManager
import support.MathUtils
import tasks.Event
import tasks.PendingTask
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.ArrayDeque
import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.HashSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap

/**
 * The interfaces let one instance be handed to whichever callback API matches its role.
 */
class AppHelper: l31, pq1, Lifecycle, JsonVisitor {

    /**
     * Role-dependent primary slot: the weak request set for kind 3, the lazily made queue for kind
     * 5, the tracker for kind 10, the Vibrator for kind 14, the task for kind 7, the entry list
     * for kind 1, and the check list for kind 13.
     */
    @JvmField
    var value: Any? = null
    /**
     * Role-dependent secondary slot: the pending request set for kind 3, the lock object for kinds
     * 5 and 10, the StringBuilder for kind 12, the queue for kind 7, and the creator map for kind
     * 13.
     */
    @JvmField
    var extra: Any? = null
    /**
     * Meaning varies by kind: paused for 3, draining for 5, registered for 10, device has a
     * vibrator for 14, next value is first for 12, run the queue afterwards for 7, and Unsafe
     * allowed for 13.
     */
    @JvmField
    var enabled = false
    // Selects which role this instance plays; each constructor sets it once.
    @JvmField
    val kind: Int

    override fun shouldSkipView(view: View): Boolean {
        f_2.u(this.extra)
        throw NullPointerException()
    }

    /**
     * Writes ints as a comma-separated list; enabled starts true for kind 12, so appending 1, 2, 3
     * yields "1, 2, 3" with no leading separator. The writer argument is not used.
     */
    override fun appendValue(writer: JsonWriter?, value: Int) {
        if (this.enabled) {
            this.enabled = false
        } else {

            (this.extra as StringBuilder).append(", ")
        }

        (this.extra as StringBuilder).append(value)
    }

    companion object {
        /**
         * Volatile so the unlocked first check in getInstance never sees a partly built instance.
         */
        @Volatile
        @JvmField
        var instance: AppHelper? = null

        @JvmStatic
        fun getInstantiationError(c: Class<*>): String? {
            return when {
                Modifier.isInterface(c.modifiers) -> "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + c.name
                Modifier.isAbstract(c.modifiers) -> "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: " + c.name
                else -> null
            }
        }

        @JvmStatic
        fun getInstance(context: Context): AppHelper {
            // Double-checked locking: the outer test skips the lock once the instance exists, and
            // the inner test stops two racing threads from both constructing it. The application
            // context is stored so no Activity is held by the singleton.
            if (instance == null) {
                synchronized(AppHelper::class.java) {
                    if (instance == null) {
                        instance = AppHelper(context.applicationContext, 0)
                    }
                }
            }
            return instance!!
        }
    }

    constructor(arg: Int, ignored: Int) {
        this.kind = arg
        when (arg) {
            3 -> {
                // A weak-keyed set lets requests that nothing else references drop out, while the
                // plain HashSet strongly holds requests waiting to be restarted.
                this.value = Collections.newSetFromMap<Any>(WeakHashMap<Any, Boolean>())
                this.extra = HashSet<Any>()
            }
            5 -> {
                // Plain lock object for the queue role; the queue itself is created on the first
                // enqueueTask.
                this.extra = Any()
                this.value = null
                this.enabled = false
            }
            6 -> this.value = ExecutorHolder.executor
            8 -> {
                this.extra = ArrayList<Any>()
                this.value = m91.b
                this.enabled = false
            }
            // Lock object for the tracker role; the tracker is created lazily by addListener or
            // registerLifecycle.
            10 -> this.extra = Any()
            else -> d_2.e("Alert.show", ShowAlertAction(1, this))
        }
    }

    constructor(context: Context, arg: Int) {
        this.kind = arg
        when (arg) {
            6 -> {
                val executor = ExecutorHolder.executor
                this.value = executor
                executor.execute(do_(this, 7, context))
            }
            14 -> {
                this.extra = context
                // From API 31 the vibrator comes from VibratorManager's default; earlier versions
                // read the older vibrator service directly.
                this.value = if (Build.VERSION.SDK_INT >= 31) {
                    val systemService = context.getSystemService("vibrator_manager")
                    (systemService as VibratorManager).defaultVibrator
                    
                } else {
                    val systemService2 = context.getSystemService("vibrator")
                    systemService2 as Vibrator

                }
                // Caching hasVibrator makes vibrate a no-op on devices without vibration hardware.
                this.enabled = (this.value as Vibrator).hasVibrator()
            }
            else -> {
                this.value = HashSet<Any>()
                val provider = ContextProvider(this, 0, context)
                val cachedValue = CachedValue(provider)
                val listener = MonitorListener(this)
                // API 24 and later use AdController, while older versions use ConnectivityMonitor;
                // both receive the same cached provider and listener.
                this.extra = if (Build.VERSION.SDK_INT >= 24) {
                    AdController(cachedValue, listener)
                } else {
                    ConnectivityMonitor(context, cachedValue, listener)
                }
            }
        }
    }

    /**
     * Completion-callback role: the queue and task are kept so that D and d can hand the task
     * back, and flush decides whether j is also called on the queue.
     */
    constructor(queue: nt0, task: kt0, flush: Boolean){
        kind = 7
        extra = queue
        value = task
        enabled = flush
    }

    /**
     * Kind 4 only records a fixed package name, the given name and the flag.
     */
    constructor(name: String?, flag: Boolean) {
        value = "com.google.android.gms"
        extra = name
        enabled = flag
        kind = 4
    }

    constructor(map: LinkedHashMap<*, *>?, entryList: EntryList) {
        this.kind = 1
        this.extra = map
        this.value = entryList
    }


    /**
     * Factory role for createInstanceCreator: the list is passed to ListChecks.verify, the map
     * holds registered creators, and useUnsafe selects the last-resort path.
     */
    constructor(list: List<*>?, creators: Map<*, *>?, useUnsafe: Boolean){
        kind = 13
        extra = creators
        enabled = useUnsafe
        value = list
    }

    /**
     * enabled starts true so the first appendValue writes no separator.
     */
    constructor(builder: JsonBuilder, stringBuilder: StringBuilder) {
        kind = 12
        value = builder
        extra = stringBuilder
        enabled = true;
    }

    /**
     * Failure path: this acts only when task.m() is true, passes the error to the task, calls
     * R(false), hands the task to the queue's a, and calls j when enabled.
     */
    override fun D(error: Throwable?) {
        value.run {
            var task = value as kt0;
            if (task.m()) {
                var taskQueue = extra as nt0;
                task.e(error)
                task.R(false)
                taskQueue.a(task);
                if (enabled) {
                    (extra as nt0).j()
                }
            }
        };
    }

    fun showAlertDialog(message: AdMessage) {
        // Returns without showing anything when d_2.h is null.
        val context = d_2.h ?: return

        val builder =
            AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert)

        val params = message.params

        val messageString = params.getString("message")
        val titleString = params.getString("title")
        val positiveString = params.getString("positive")
        val negativeString = params.getString("negative")

        builder.setMessage(messageString)
        builder.setTitle(titleString)

        // The trailing 0 and 1 are the only difference between the positive and negative listeners
        // built for the same message.
        builder.setPositiveButton(
            positiveString,
            AlertButtonListener(this, message, 0)
        )

        // The negative button is added only when its text is not the empty string, so a one-button
        // dialog is possible.
        if (negativeString != "") {
            builder.setNegativeButton(
                negativeString,
                AlertButtonListener(this, message, 1)
            )
        }

        builder.setOnCancelListener(AlertCancelListener(this, message))

        // The dialog is not shown here; the builder is wrapped in a BridgeTask and passed to
        // AdUtils.post.
        AdUtils.post(BridgeTask(this, 16, builder))
    }

    /**
     * Linear scan of the kind 1 entry list that stops at the first id match via idsEqual. A key
     * with no match, or an empty list, gives false.
     */
    fun isEntryEnabled(key: Long): Boolean {
        val entries = (this.value as EntryList).entries
        var entry: Entry? = null
        for (index in 0 until entries.size) {
            val candidate = entries[index] as Entry
            if (EntryLookup.idsEqual(candidate.id, key)) {
                entry = candidate
                break
            }
        }

        if (entry != null) {
            return entry.hasReminder
        }

        return false
    }

    /**
     * Only one thread drains at a time: a caller that finds enabled already set returns at once,
     * and the active drainer runs the remaining tasks with its own payload. If nothing was ever
     * enqueued, value is null and the call returns.
     */
    fun drainTasks(payload: Event) {
        synchronized(this.extra!!) {
            if (this.value == null || this.enabled) {
                return
            }

            this.enabled = true
        }

        while (true) {
            val task: PendingTask?

            synchronized(this.extra!!) {
                // The lock covers only the poll, so a task may call enqueueTask during execute
                // without deadlocking.
                task = (this.value as Queue<PendingTask>).poll()

                if (task == null) {
                    // The flag is reset under the same lock as the empty poll, so a later
                    // drainTasks call can start a fresh pass.
                    this.enabled = false
                    return
                }
            }

            task!!.execute(payload)
        }
    }

    /**
     * Adds to the end of a FIFO queue created on first use; the task does not run until drainTasks
     * is called.
     */
    fun enqueueTask(task: PendingTask) {

        synchronized(this.extra!!) {

            if (this.value == null) {
                this.value= ArrayDeque<PendingTask>()
            }

            (this.value as Queue<PendingTask>).add(task)
        }
    }

    /**
     * Returns the application context that registerLifecycle stored in the tracker, or null before
     * any tracker exists.
     */
    fun getContext(): Context? {
        synchronized(this.extra!!) {
            val tracker = this.value as ce_2?
            if (tracker != null) {
                return tracker.C
            }
        }
        return null
    }

    fun activityRefAsReferTosString(): Activity? {
        synchronized(this.extra!!) {
            val tracker = this.value as ce_2?
            return tracker?.B
        }
    }

    /**
     * The tracker is created here if needed, so listeners can be added before registerLifecycle
     * runs.
     */
    fun addListener(listener: de_2) {
        synchronized(extra!!) {
            if (value == null) {
                value = ce_2()
            }

            var activityTracker = value as ce_2

            activityTracker.a(listener)
        }
    }

    /**
     * Does nothing while no tracker exists.
     */
    fun notifyError(error: q10) {
        synchronized(extra!!) {
            val tracker = value as ce_2?
            if (tracker == null) {
                return
            }

            var activityTracker = tracker

            activityTracker.b(error)
        }
    }


    /**
     * Runs its body at most once, because enabled is set after success. If the context is not an
     * Application it logs and returns with enabled still false, so a later call can retry.
     */
    fun registerLifecycle(context: Context) {
        synchronized(extra!!) {
            if (!enabled) {
                // getApplicationContext can return null, for example inside an Application's own
                // setup, and the given context is used instead.
                var appContext = context.getApplicationContext()
                if (appContext == null) {
                    appContext = context
                }

                if (appContext !is Application) {
                    AppLogger.log("Can not cast Context to Application")
                    return
                }

                if (value == null) {
                    value = ce_2()
                }

                var activityTracker = value as ce_2
                // The tracker's J flag keeps lifecycle callbacks from being registered twice when
                // the tracker was already registered. Being passed to
                // registerActivityLifecycleCallbacks means ce_2 implements
                // ActivityLifecycleCallbacks.
                if (!activityTracker.J) {
                    appContext.registerActivityLifecycleCallbacks(activityTracker)


                    if (context is Activity) {
                        activityTracker.c(context)
                    }

                    activityTracker.C = appContext

                    val flag = li.J0
                    // The config value read under li.J0 is cast to a nullable Long, so a missing
                    // key stores null.
                    activityTracker.K = EntryCollection.instance.config.get(flag) as Long?
                    activityTracker.J = true
                }

                enabled = true;
            }
        }
    }

    /**
     * Types 1 and 2 give one pulse of MathUtils.duration(type). Type 3 gives a pattern of wait 0,
     * buzz d, pause 100 ms, buzz 2d; with d = 50 the timings are 0, 50, 100, 100. Other nonzero
     * types do nothing.
     */
    fun vibrate(type: Int) {
        if (this.enabled) {
            val sdkInt = Build.VERSION.SDK_INT
            val durationMs = MathUtils.duration(type)
            if (sdkInt >= 26) {
                if (type == 0) {
                    throw NullPointerException()
                }

                // Subtracting one maps types 1 to 3 onto indexes 0 to 2.
                val index = type - 1
                val amplitude = MathUtils.amplitude(type)
                if (index != 0 && index != 1) {
                    if (index == 2) {
                        (this.value as Vibrator).vibrate(
                            VibrationEffects.waveform(
                                longArrayOf(0, durationMs, 100, durationMs * 2),
                                intArrayOf(0, amplitude, 0, amplitude)
                            )
                        )
                    }
                } else {
                    (this.value as Vibrator).vibrate(
                        VibrationEffect.createOneShot(
                            durationMs,
                            amplitude
                        )
                    )
                }
            } else if (type == 0) {
                throw NullPointerException()
            } else {
                val index = type - 1
                if (index != 0 && index != 1) {
                    if (index == 2) {
                        (this.value as Vibrator).vibrate(longArrayOf(0, durationMs, 100, durationMs * 2), -1)
                    }
                } else {
                    (this.value as Vibrator).vibrate(durationMs)
                }
            }
        }
    }

    /**
     * Resume for kind 3: clears paused and starts every request that is neither complete nor
     * running. The pending set is emptied afterwards, since its members were among those just
     * restarted.
     */
    fun resetRequests() {
        this.enabled = false
        // A snapshot list is iterated so that begin changing the set cannot break the loop.
        for (request in RequestSnapshot.toList(this.value as Set<*>) as List<Request>) {
            if (!request.isComplete() && !request.isRunning()) {
                request.begin()
            }
        }
        this.extra.run {
            (this as MutableSet<Request?>).clear()
        }
    }

    /**
     * Clears each request that is neither cleared nor complete. When not paused it is restarted at
     * once; when paused it is parked in the pending set for resetRequests.
     */
    fun cancelPendingRequests() {
        this.value.run {
            for (request in RequestSnapshot.toList(this as Set<*>) as List<Request>) {
                if (!request.isCleared() && !request.isComplete()) {
                    request.clear()
                    if (!enabled) {
                        request.begin()
                    } else {
                        (extra as MutableSet<Request?>).add(request)
                    }
                }
            }
        }
    }

    /**
     * Removes the request from both sets and clears it only if either set held it. A null request
     * returns true.
     */
    fun releaseRequest(request: Request?) :Boolean{
        return if (request != null) {
            val removed = (value as MutableSet<Request?>).remove(request)
            val removed2 = (extra as MutableSet<Request?>).remove(request)
            (removed2 || removed).also {
                if (it) {
                    request.clear()
                }
            }
        } else {
            return true
        }
    }


    /**
     * Success path: calls R(true) on the task, hands it back to the queue's a, and calls j when
     * enabled.
     */
    override fun d(result: Any?) {
        value.run {
            var task = value as kt0
            task.R(true)
            (extra as nt0).a(task);
            if (enabled) {
                (extra as nt0).j()
            }
        }
    }

    /**
     * Sets field a to false on every h41 in the kind 8 list.
     */
    fun clearFlags() {
        (this.extra as MutableList<*>).forEach {
            var flagHolder = it as h41;
            flagHolder.a = false;
        }
    }

    /**
     * Tries options in order: registered creators, EnumSet/EnumMap, a no-arg constructor,
     * collection or map defaults, and finally Unsafe or an error. For example, ArrayList gets
     * ConstructorCreator, the List interface falls to MapCreator(21), Map<String, X> gets
     * AdHelper(23), and Map<Integer, X> gets MapCreator(23).
     */
    fun createInstanceCreator(token: TypeToken<*>): InstanceCreator<*> {
        val type = token.type
        f_2.u((extra as Map<Any?, Any?>)[type])
        val creators = extra as Map<Any?, Any?>
        val rawType: Class<*> = token.rawType
        f_2.u(creators[rawType])

        // These run before the constructor lookup because EnumSet is abstract and EnumMap has no
        // no-arg constructor.
        val creator: InstanceCreator<*>? = if (EnumSet::class.java.isAssignableFrom(rawType)) {
            EnumSetCreator(13, type)
        } else if (rawType == EnumMap::class.java) {
            EnumMapCreator(23, type)
        } else null

        if (creator != null) {
            return creator;
        }

        ListChecks.verify(value as List<*>)


        if (!Modifier.isAbstract(rawType.modifiers)) {
            var declaredConstructor: Constructor<*>? = null;
            // A missing no-arg constructor is not an error here; control falls through to the
            // collection defaults.
            try {
                declaredConstructor = rawType.getDeclaredConstructor();
            } catch (unused: NoSuchMethodException) {
            }

            if (declaredConstructor != null) {
                val accessor = ReflectionUtils.accessor
                // setAccessible can throw when access is denied; the message becomes an
                // ErrorCreator instead of propagating from this lookup.
                val error: String? = try {
                    declaredConstructor.isAccessible = true
                    null
                } catch (e: Exception) {
                    "Failed making constructor '" + ReflectionUtils.describe(declaredConstructor) +
                        "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " +
                        e.message
                }
                if (error == null) {
                    return ConstructorCreator(declaredConstructor)
                }
                return ErrorCreator(error,5);
            }
        }



        var collectionCreator:InstanceCreator<*>? = null;
        if (Collection::class.java.isAssignableFrom(rawType)) {
            collectionCreator = if (SortedSet::class.java.isAssignableFrom(rawType)) {
                AdHelper(19)
            } else if (Set::class.java.isAssignableFrom(rawType)) {
                MapCreator(20, null)
            } else if (Queue::class.java.isAssignableFrom(rawType)) {
                AdHelper(20)
            } else {
                MapCreator(21, null)
            }

        } else if (Map::class.java.isAssignableFrom(rawType)) {
            if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                collectionCreator = AdHelper(21);
            } else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                collectionCreator = MapCreator(22,  null);
            } else if (SortedMap::class.java.isAssignableFrom(rawType)) {
                collectionCreator = AdHelper(22);
            } else if (type is ParameterizedType
                && !String::class.java.isAssignableFrom(TypeToken<Any>(type.actualTypeArguments[0]).rawType)
            ) {
                collectionCreator = MapCreator(23,  null);
            } else {
                collectionCreator = AdHelper(23);
            }
        }
        if (collectionCreator != null) {
            return collectionCreator;
        }

        // Reached by interfaces, abstract classes, and concrete types with no usable no-arg
        // constructor that are neither collections nor maps.
        var it = getInstantiationError(rawType)
       return if (it != null) {
           ErrorInstanceCreator(it, 1)
        } else {
           // enabled holds the useUnsafe argument given to the kind 13 constructor.
           if (enabled) {
               ReviewManager(this, 23, rawType)
           } else {
               ErrorInstanceCreator(
                   "Unable to create instance of " + rawType + "; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem.",
                   0,
               );
         }
       }
    }

    override fun toString(): String {
        return when (kind) {
            // For example, two tracked requests while not paused give "...{numRequests=2,
            // isPaused=false}".
            3 -> super.toString() + "{numRequests=" + (value as Set<*>).size + ", isPaused=" + enabled + "}"
            13 -> (extra as Map<*, *>).toString()
            else -> super.toString()
        }
    }

    override fun b(request: oq1?): qq1 = throw NullPointerException()
}
