package kotlin

import android.bluetooth.le.ScanResult
import android.content.Context
import android.database.SQLException
import android.os.Build
import android.os.Bundle
import androidx.activity.BackEventCompat
import androidx.activity.compose.PredictiveBackHandler as ActivityPredictiveBackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.room.PooledConnection
import androidx.room.RoomDatabase
import androidx.room.TransactionElement
import androidx.room.Transactor
import androidx.room.coroutines.RawConnectionAccessor
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.protobuf.ByteString
import com.google.protobuf.Internal
import com.google.protobuf.InvalidProtocolBufferException
import dev.bg.bikebridge.LocalGattBinder
import dev.bg.bikebridge.LocalNavController
import dev.bg.bikebridge.ui.components.LoadingPage
import dev.bg.bikebridge.ui.components.Radar
import java.nio.charset.StandardCharsets
import java.util.Collections
import kotlin.collections.builders.ListBuilder
import kotlin.collections.builders.SetBuilder
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.internal.PlatformImplementations
import kotlin.internal.jdk7.JDK7PlatformImplementations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Subclasses supply the SQL text and the binding of an entity, and insert joins the two into one
 * prepared, bound and stepped statement. Subclasses also supply the UTF-8 encode, decode and check
 * operations declared here.
 */
abstract class ResultKt {

    /**
     * insert calls this after prepare and before step, so the statement's placeholders must all be
     * bound here.
     */
    abstract fun bind(statement: SQLiteStatement, entity: Any?)

    /**
     * Called on every insert, so the text is prepared anew for each row.
     */
    abstract fun createQuery(): String

    /**
     * Declared to throw InvalidProtocolBufferException, so callers must handle malformed input as
     * a checked failure.
     */
    @Throws(InvalidProtocolBufferException::class)
    abstract fun decodeUtf8(index: Int, size: Int, bytes: ByteArray): String

    /**
     * encodeUtf8Naive below takes the same parameters and returns the offset just past the last
     * byte it wrote.
     */
    abstract fun encodeUtf8(input: String, out: ByteArray, offset: Int, length: Int): Int

    abstract fun isValidUtf8(index: Int, limit: Int, bytes: ByteArray): Boolean

    /**
     * Writes one row per call; use closes the statement even when bind or step throws. The boolean
     * result of step is not checked.
     */
    fun insert(connection: SQLiteConnection, entity: Any?) {
        connection.prepare(createQuery()).use { statement ->
            bind(statement, entity)
            statement.step()
        }
    }

    companion object {
        @JvmField
        var mainThread: Thread? = null

        /**
         * Shows the device address of a scan result in a 90 dp clickable card.
         */
        @Composable
        @JvmStatic
        fun BikeCard(
            scanResult: ScanResult,
            modifier: Modifier,
            onClick: () -> Unit,
        ) {
            // remember keeps this across recompositions. It is null on the first composition,
            // before the effect below has run.
            var appeared by remember { mutableStateOf<ScanResult?>(null) }

            // Keyed on scanResult, so the effect restarts whenever a different result object is
            // passed and copies it in.
            LaunchedEffect(scanResult) { appeared = scanResult }

            // The caller's modifier comes first in the chain, so it wraps outside the fixed
            // height, the full width and the click handling.
            Card(
                modifier = modifier
                    .height(90.dp)
                    .fillMaxWidth()
                    .clickable(onClick = { onClick() }),
                elevation = CardDefaults.elevatedCardElevation(),
            ) {
                // The elvis fallback covers the first frame, when appeared is still null.
                Text(text = (appeared ?: scanResult).device.address)
            }
        }

        @Composable
        @JvmStatic
        fun PermissionsLifecycleCheckerEffect(
            actions: List<() -> Unit>,
            lifecycleEvent: Lifecycle.Event = Lifecycle.Event.ON_RESUME,
        ) {
            // Runs the actions each time the lifecycle reaches the given event
            val observer = remember(actions) {
                // Keyed on actions, so a new list instance builds a new observer. That in turn
                // restarts the DisposableEffect below, which swaps the old observer for the new
                // one. The actions run in list order, and an exception from one skips the rest.
                LifecycleEventObserver { _, event ->
                    if (event == lifecycleEvent) {
                        actions.forEach { it() }
                    }
                }
            }

            // The lifecycle of the nearest LifecycleOwner in composition.
            val lifecycle = LocalLifecycleOwner.current.lifecycle

            // addObserver replays events up to the current state. If the owner is already resumed,
            // ON_RESUME actions therefore run at once on registration.
            DisposableEffect(lifecycle, observer) {
                // Add the observer to the lifecycle
                lifecycle.addObserver(observer)

                // When the effect leaves the Composition, remove the observer
                onDispose {
                    lifecycle.removeObserver(observer)
                }
            }
        }

        /**
         * Forwards to the activity-compose handler, imported under an alias because this function
         * has the same name. onBack receives the flow of back-gesture events.
         */
        @Composable
        @JvmStatic
        fun PredictiveBackHandler(enabled: Boolean, onBack: suspend (progress: Flow<BackEventCompat>) -> Unit) {
            ActivityPredictiveBackHandler(enabled, onBack)
        }

        /**
         * Lists scan results with a scan toggle, shows a radar while scanning and shows a loading
         * page while connecting.
         */
        @Composable
        @JvmStatic
        fun ScanScreen() {
            val navController = LocalNavController.current
            // Renders nothing when no GATT binder is provided in composition.
            val gattService = LocalGattBinder.current ?: return

            // This collection pauses while the lifecycle is below STARTED.
            val state by gattService.state.collectAsStateWithLifecycle()

            // Set only by the collector below. It decides between the list and the loading page.
            var connecting by remember { mutableStateOf(false) }

            // Leaves room at the top for the radar while scanning
            val topPadding by animateFloatAsState(
                targetValue = if (state.scanning) 144f else 0f,
                label = ""
            )

            // The collection is keyed on Unit, so it runs once for the screen's lifetime. A failed
            // attempt sets connecting back to false, so the loading page gives way to the scan.
            LaunchedEffect(Unit) {
                // This second collection of the same flow follows composition rather than the
                // lifecycle, so it keeps reacting while the screen stays composed.
                gattService.state.collect { serviceState ->
                    connecting = serviceState.connecting
                    // Leaving the destination disposes this screen, which triggers the stopScan
                    // effect below.
                    if (serviceState.connected) navController.popBackStack()
                }
            }

            // Keyed on Unit, so stopScan runs only when the screen leaves composition, whether the
            // user navigated away or a connection popped it.
            DisposableEffect(Unit) {
                onDispose { gattService.stopScan() }
            }

            // The list and the radar are only drawn when not connecting.
            if (!connecting) {
                // The top padding animates between 0 and 144 dp as scanning toggles, pushing the
                // list below the radar that the Box draws on top.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp)
                        .padding(top = topPadding.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // weight(1f) gives the list the height left over after the button, which keeps
                    // the button at the bottom.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .weight(1f),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // No item key is given, so items are tracked by position. Tapping a card
                        // starts a connection to that result.
                        items(state.scanResults) { result ->
                            BikeCard(result, Modifier) { gattService.connect(result) }
                        }
                    }

                    // One button toggles scanning based on the state value current at the time of
                    // the click.
                    Button(
                        onClick = {
                            if (state.scanning) gattService.stopScan() else gattService.scan()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                    ) {
                        Text(if (state.scanning) "Stop scanning" else "Scan")
                    }
                }

                // Drawn after the Column, so the radar layers above it, aligned to the top centre.
                if (state.scanning) Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopCenter
                ) {
                    Radar()
                }
            } else {
                // Replaces both the list and the radar until connecting turns false.
                LoadingPage()
            }
        }

        /**
         * Attaches exception to cause unless both are the same object, since a throwable cannot
         * suppress itself. A null sdkVersion is treated like 19 or newer. Below 19 the call goes
         * through a reflective method; if that method is null, the exception is dropped.
         */
        @JvmStatic
        fun addSuppressed(cause: Throwable, exception: Throwable) {
            if (cause !== exception) {
                val sdkVersion = JDK7PlatformImplementations.ReflectSdkVersion.sdkVersion
                if (sdkVersion == null || sdkVersion >= 19) {
                    cause.addSuppressed(exception)
                } else {
                    PlatformImplementations.ReflectThrowable.addSuppressed?.invoke(cause, exception)
                }
            }
        }

        /**
         * checkIsMutable throws if the builder was already built, so a builder can be built only
         * once. An empty result returns the shared Empty instance instead of the builder.
         */
        @JvmStatic
        fun <E> build(builder: ListBuilder<E>): ListBuilder<E> {
            builder.checkIsMutable()
            builder.isReadOnly = true
            @Suppress("UNCHECKED_CAST")
            return if (builder.length > 0) {
                builder
            } else {
                ListBuilder.Empty as ListBuilder<E>
            }
        }

        /**
         * Freezes the backing storage. An empty set returns the shared Empty instance, so identity
         * with the passed builder is not guaranteed.
         */
        @JvmStatic
        fun <E> build(builder: SetBuilder<E>): SetBuilder<E> {
            val backing = builder.backing
            backing.build()
            @Suppress("UNCHECKED_CAST")
            return if (backing.size > 0) builder else SetBuilder.Empty as SetBuilder<E>
        }

        /**
         * Bounds are checked before order. For example, (2, 5, 4) throws
         * IndexOutOfBoundsException, (3, 1, 4) throws IllegalArgumentException, and (2, 2, 4) is a
         * valid empty range.
         */
        @JvmStatic
        @JvmName("checkRangeIndexes\$kotlin_stdlib")
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * Tries an exact match, then a backquoted match, and then, on API 25 or lower, a
         * table-prefixed match. The first match wins, and -1 means no column fits. For example,
         * "id" matches a column reported as "user.id" or "`user.id`" only in the last pass.
         */
        @JvmStatic
        fun columnIndexOf(statement: SQLiteStatement, name: String): Int {
            for (i in 0 until statement.getColumnCount()) {
                if (name == statement.getColumnName(i)) return i
            }
            val quotedName = "`$name`"
            for (i in 0 until statement.getColumnCount()) {
                if (quotedName == statement.getColumnName(i)) return i
            }
            // Older SQLite versions may report the column prefixed with its table name
            if (Build.VERSION.SDK_INT <= 25 && name.isNotEmpty()) {
                val columnCount = statement.getColumnCount()
                val suffix = ".$name"
                val quotedSuffix = ".$name`"
                for (i in 0 until columnCount) {
                    val columnName = statement.getColumnName(i)
                    // The length guard requires at least one character before ".name". A column
                    // named just ".id" is therefore rejected when looking up "id".
                    if (columnName.length >= name.length + 2 &&
                        (columnName.endsWith(suffix) || columnName[0] == '`' && columnName.endsWith(quotedSuffix))
                    ) {
                        return i
                    }
                }
            }
            return -1
        }

        /**
         * Null sorts first: (null, 5) gives -1, (5, null) gives 1 and (null, null) gives 0. Values
         * of unrelated types fail inside compareTo with a ClassCastException.
         */
        @JvmStatic
        fun compareValues(a: Comparable<*>?, b: Comparable<*>?): Int {
            if (a == null) return if (b == null) 0 else -1
            if (b == null) return 1
            @Suppress("UNCHECKED_CAST")
            return (a as Comparable<Any>).compareTo(b)
        }

        /**
         * A compiled suspend lambda creates a fresh coroutine instance bound to receiver and
         * completion. Any other block is wrapped in a two-state continuation: the first resume
         * starts the block, the second returns its result, and any further resume is an error.
         */
        @JvmStatic
        fun createCoroutineUnintercepted(
            receiver: Continuation<Any?>,
            completion: Continuation<Any?>,
            block: Function2<Any?, Continuation<Any?>, Any?>,
        ): Continuation<*> {
            if (block is BaseContinuationImpl) {
                return block.create(receiver, completion)
            }
            // Wraps a suspend lambda that is not a compiled coroutine
            val context = completion.context
            // Restricted continuations only run with the empty context, so the choice is made by
            // context identity.
            return if (context === EmptyCoroutineContext) {
                object : RestrictedContinuationImpl(completion) {
                    private var label = 0

                    override fun invokeSuspend(result: Result<Any?>): Any? =
                        when (label) {
                            0 -> {
                                // The label advances before the block runs, so if the block
                                // suspends, the next resume lands in state 1.
                                label = 1
                                // A failure passed to the first resume is rethrown here and the
                                // block never starts.
                                result.getOrThrow()
                                block.invoke(receiver, this)
                            }
                            1 -> {
                                label = 2
                                // Delivers the block's eventual result, or rethrows its failure,
                                // to the completion.
                                result.getOrThrow()
                            }
                            else -> error("This coroutine had already completed")
                        }
                }
            } else {
                // The same two-state machine, carrying the completion's non-empty context.
                object : ContinuationImpl(completion, context) {
                    private var label = 0

                    override fun invokeSuspend(result: Result<Any?>): Any? =
                        when (label) {
                            0 -> {
                                label = 1
                                result.getOrThrow()
                                block.invoke(receiver, this)
                            }
                            1 -> {
                                label = 2
                                result.getOrThrow()
                            }
                            else -> error("This coroutine had already completed")
                        }
                }
            }
        }

        /**
         * Pairs with throwOnFailure, which rethrows the wrapped exception.
         */
        @JvmStatic
        fun createFailure(exception: Throwable): Any = Result.Failure(exception)

        /**
         * Starts with an initial capacity of 10.
         */
        @JvmStatic
        fun createListBuilder(): ListBuilder<Any?> = ListBuilder(10)

        /**
         * Registers navigators for nested graphs, composable destinations and dialog destinations.
         * The graph navigator receives the provider itself, because this inside the inner apply is
         * navigatorProvider.
         */
        @JvmStatic
        @JvmName("createNavController\$NavHostControllerKt__NavHostController_androidKt")
        fun createNavController(context: Context): NavHostController {
            val navController = NavHostController(context)

            navController.apply {
                navigatorProvider.apply {
                    addNavigator(ComposeNavGraphNavigator(this))
                    addNavigator(ComposeNavigator())
                    addNavigator(DialogNavigator())
                }
            }

            return navController
        }

        @JvmStatic
        fun encodeUtf8Naive(input: String, out: ByteArray, offset: Int, length: Int): Int {
            // Encodes into a temporary array and then copies it. length is the room available from
            // offset. For example, "héllo" is 6 bytes, so with offset 4 and length 10 the method
            // returns 10. Unpaired surrogates become '?'.
            val bytes = input.toByteArray(StandardCharsets.UTF_8)
            // The check happens before copying, so out is left untouched on failure.
            if (bytes.size > length) {
                throw ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string")
            }
            System.arraycopy(bytes, 0, out, offset, bytes.size)
            return offset + bytes.size
        }

        /**
         * Produces a C-style escaped string: named escapes for common control characters, quotes
         * and backslash, printable ASCII as it is, and three-digit octal for everything else.
         */
        @JvmStatic
        fun escapeBytes(buffer: ByteArray): String {
            val builder = StringBuilder(buffer.size)
            for (b in buffer) {
                when (b) {
                    0x07.toByte() -> builder.append("\\a")
                    '\b'.code.toByte() -> builder.append("\\b")
                    '\t'.code.toByte() -> builder.append("\\t")
                    '\n'.code.toByte() -> builder.append("\\n")
                    0x0b.toByte() -> builder.append("\\v")
                    0x0c.toByte() -> builder.append("\\f")
                    '\r'.code.toByte() -> builder.append("\\r")
                    ('\\').code.toByte() -> builder.append("\\\\")
                    ('\'').code.toByte() -> builder.append("\\\'")
                    ('\"').code.toByte() -> builder.append("\\\"")
                    else -> {
                        // Bytes are signed, so 0x80 to 0xFF are negative and fall through to the
                        // octal branch.
                        if (b >= 0x20 && b <= 0x7e) {
                            builder.append(b.toInt().toChar())
                        } else {
                            builder.append('\\')
                            // The masks undo the sign extension. Byte 0xFF (-1) gives digits 3, 7,
                            // 7, that is "\377", and byte 0x01 gives "\001".
                            builder.append(((b.toInt() ushr 6 and 0x3) + '0'.code).toChar())
                            builder.append(((b.toInt() ushr 3 and 0x7) + '0'.code).toChar())
                            builder.append(((b.toInt() and 0x7) + '0'.code).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun escapeBytes(string: ByteString): String {
            val size = string.size()
            // An empty ByteString reuses the shared empty array instead of allocating one.
            val bytes = if (size == 0) {
                Internal.EMPTY_BYTE_ARRAY
            } else {
                ByteArray(size).also { string.copyTo(it, 0) }
            }
            return escapeBytes(bytes)
        }

        @JvmStatic
        fun execSQL(connection: SQLiteConnection, sql: String) {
            // Steps once and closes the statement; any result rows are ignored.
            connection.prepare(sql).use { it.step() }
        }

        @JvmStatic
        suspend fun execSQL(connection: PooledConnection, sql: String) {
            // The suspending form lets the pooled connection manage the prepared statement's
            // lifetime.
            connection.usePrepared(sql) { it.step() }
        }

        /**
         * Throws through keyOrValueNotFoundError when the key is missing.
         */
        @JvmStatic
        fun getInt_impl(key: String, bundle: Bundle): Int {
            // A missing key yields MIN_VALUE first and MAX_VALUE second, so it is reported. A
            // stored MIN_VALUE yields MIN_VALUE both times and is returned.
            val value = bundle.getInt(key, Int.MIN_VALUE)
            // A stored MIN_VALUE is told apart from a missing key by a second lookup
            if (value == Int.MIN_VALUE && bundle.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
                keyOrValueNotFoundError(key)
            }
            return value
        }

        @JvmStatic
        fun getSavedState_impl(key: String, bundle: Bundle): Bundle =
            bundle.getBundle(key) ?: keyOrValueNotFoundError(key)

        @JvmStatic
        fun getSavedStateList_impl(key: String, bundle: Bundle): ArrayList<Bundle> {
            // API 34 and newer use the type-checked overload; older versions use the deprecated
            // one. A null from either is reported as missing.
            val list = if (Build.VERSION.SDK_INT >= 34) {
                bundle.getParcelableArrayList(key, Bundle::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList<Bundle>(key)
            }
            return list ?: keyOrValueNotFoundError(key)
        }

        @JvmStatic
        fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> =
            (continuation as? ContinuationImpl)?.intercepted() ?: continuation

        @JvmStatic
        fun isNull_impl(key: String, bundle: Bundle): Boolean {
            @Suppress("DEPRECATION")
            return bundle.containsKey(key) && bundle.get(key) == null
        }

        @JvmStatic
        fun listOf(element: Any?): List<Any?> = Collections.singletonList(element)

        /**
         * Runs block on a raw connection, optionally inside a transaction. Read-only calls use
         * DEFERRED, which takes no lock until first access. Writes use IMMEDIATE, which takes the
         * write lock at BEGIN.
         */
        @JvmStatic
        suspend fun performSuspending(
            database: RoomDatabase,
            isReadOnly: Boolean,
            inTransaction: Boolean,
            block: (SQLiteConnection) -> Any?,
        ): Any? {
            // In compatibility mode, an open database already in a transaction runs the block
            // right here, without switching context.
            if (database.inCompatibilityMode() && database.isOpenInternal() && database.inTransaction()) {
                return database.useConnection(isReadOnly) { transactor ->
                    if (inTransaction) {
                        transactor.withTransaction(
                            if (isReadOnly) Transactor.SQLiteTransactionType.DEFERRED
                            else Transactor.SQLiteTransactionType.IMMEDIATE
                        ) { block((transactor as RawConnectionAccessor).rawConnection) }
                    } else {
                        block((transactor as RawConnectionAccessor).rawConnection)
                    }
                }
            }
            // Non-null only when the caller is already inside a coroutine transaction, whose
            // dispatcher must be kept so the work stays on that transaction's connection.
            val transactionDispatcher = coroutineContext[TransactionElement]?.transactionDispatcher
            // In compatibility mode, an enclosing transaction dispatcher wins, then
            // transactionContext for transactional calls, then the database scope.
            val context = if (database.inCompatibilityMode()) {
                if (transactionDispatcher != null) {
                    database.coroutineScope.coroutineContext + transactionDispatcher
                } else if (inTransaction) {
                    database.transactionContext
                } else {
                    database.coroutineScope.coroutineContext
                }
            } else {
                // Outside compatibility mode, the database scope is always used, with the
                // transaction dispatcher added when present.
                database.coroutineScope.coroutineContext + (transactionDispatcher ?: EmptyCoroutineContext)
            }
            return withContext(context) {
                database.useConnection(isReadOnly) { transactor ->
                    if (inTransaction) {
                        transactor.withTransaction(
                            if (isReadOnly) Transactor.SQLiteTransactionType.DEFERRED
                            else Transactor.SQLiteTransactionType.IMMEDIATE
                        ) { block((transactor as RawConnectionAccessor).rawConnection) }
                    } else {
                        block((transactor as RawConnectionAccessor).rawConnection)
                    }
                }
            }
        }

        @JvmStatic
        fun putStringList_impl(bundle: Bundle, key: String, list: List<String>) {
            // putStringArrayList takes an ArrayList, so any other List is copied into one; an
            // ArrayList is passed as it is.
            bundle.putStringArrayList(key, list as? ArrayList<String> ?: ArrayList(list))
        }

        @JvmStatic
        fun read(connection: SQLiteConnection, tableName: String): TableInfo {
            val columns = connection.prepare("PRAGMA table_info(`$tableName`)").use { statement ->
                if (!statement.step()) return@use emptyMap()
                val nameIndex = columnIndexOf(statement, "name")
                val typeIndex = columnIndexOf(statement, "type")
                val notNullIndex = columnIndexOf(statement, "notnull")
                val pkIndex = columnIndexOf(statement, "pk")
                val defaultValueIndex = columnIndexOf(statement, "dflt_value")
                buildMap {
                    do {
                        val name = statement.getText(nameIndex)
                        val type = statement.getText(typeIndex)
                        val notNull = statement.getLong(notNullIndex) != 0L
                        // 0 for a column outside the primary key, otherwise its 1-based position
                        // in the key.
                        val primaryKeyPosition = statement.getLong(pkIndex).toInt()
                        val defaultValue =
                            if (statement.isNull(defaultValueIndex)) null else statement.getText(defaultValueIndex)
                        put(name, TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, 2))
                    } while (statement.step())
                }
            }

            val foreignKeys = connection.prepare("PRAGMA foreign_key_list(`$tableName`)").use { statement ->
                val idIndex = columnIndexOf(statement, "id")
                val seqIndex = columnIndexOf(statement, "seq")
                val tableIndex = columnIndexOf(statement, "table")
                val onDeleteIndex = columnIndexOf(statement, "on_delete")
                val onUpdateIndex = columnIndexOf(statement, "on_update")
                val mappings = readForeignKeyFieldMappings(statement)
                // reset rewinds the statement after readForeignKeyFieldMappings has consumed it,
                // so the loop below starts again from the first row.
                statement.reset()
                val builder = SetBuilder<TableInfo.ForeignKey>()
                while (statement.step()) {
                    // Only the first row of each foreign key carries its table and actions
                    if (statement.getLong(seqIndex) != 0L) continue
                    val id = statement.getLong(idIndex).toInt()
                    val fromColumns = ArrayList<String>()
                    val toColumns = ArrayList<String>()
                    // A two-column key with id 0 has mappings at seq 0 and seq 1. Both land here,
                    // in mapping order, and give two from and two to columns.
                    for (mapping in mappings.filter { it.id == id }) {
                        fromColumns.add(mapping.from)
                        toColumns.add(mapping.to)
                    }
                    builder.add(
                        TableInfo.ForeignKey(
                            statement.getText(tableIndex),
                            statement.getText(onDeleteIndex),
                            statement.getText(onUpdateIndex),
                            fromColumns,
                            toColumns
                        )
                    )
                }
                build(builder)
            }

            val indices = connection.prepare("PRAGMA index_list(`$tableName`)").use { statement ->
                val nameIndex = columnIndexOf(statement, "name")
                val originIndex = columnIndexOf(statement, "origin")
                val uniqueIndex = columnIndexOf(statement, "unique")
                if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) return@use null
                val builder = SetBuilder<TableInfo.Index>()
                while (statement.step()) {
                    // Origin "c" marks indices made by CREATE INDEX, which skips the ones SQLite
                    // creates for UNIQUE and PRIMARY KEY constraints.
                    if ("c" != statement.getText(originIndex)) continue
                    val index = readIndex(
                        connection,
                        statement.getText(nameIndex),
                        statement.getLong(uniqueIndex) == 1L
                    ) ?: return@use null
                    builder.add(index)
                }
                build(builder)
            }

            return TableInfo(tableName, columns, foreignKeys, indices)
        }

        @JvmStatic
        fun throwOnFailure(value: Any?) {
            // Any value that is not a Result.Failure passes through silently.
            if (value is Result.Failure) throw value.exception
        }

        @JvmStatic
        fun throwSQLiteException(message: String, errorCode: Int) {
            // Never returns normally; the code and message are folded into one
            // android.database.SQLException message.
            throw SQLException("Error code: $errorCode, message: $message")
        }

        /**
         * Calls block at once with a continuation that only forwards its result. If the block
         * suspends, the later resume passes the result, or rethrows the failure, through to
         * completion. The restricted variant is used when the context is empty.
         */
        @JvmStatic
        fun wrapWithContinuationImpl(block: Function2<*, *, *>, receiver: Any?, completion: Continuation<Any?>): Any? {
            val context = completion.context
            val continuation: BaseContinuationImpl = if (context === EmptyCoroutineContext) {
                object : RestrictedContinuationImpl(completion) {
                    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
                }
            } else {
                object : ContinuationImpl(completion, context) {
                    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
                }
            }
            @Suppress("UNCHECKED_CAST")
            return (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, continuation)
        }
    }
}
