/*
 * Keeps every owner in one JSON activation record in the backing SecureStorage under ACTIVATION.
 * In that record, USERS maps each owner id to its certificate chain and an OWNER_DATA object, and
 * DEFAULT_OWNER_ID names the current owner. Plain settings go straight to that storage under the
 * cache policy. Byte blobs go to file storages from RegistryFactory, read and written with either
 * the policy given to setPolicy or the cache policy. OwnerEditor reads one owner's part of the
 * record lazily, edits it in memory and writes the whole record back in persist. setPolicy must be
 * called before anything that touches the activation record or the key policy, because key is
 * lateinit.
 */
package io.codevo.odea.sealmfa

import android.content.Context
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.Date
import java.util.UUID
import org.json.JSONObject
import unnamed.CacheEncryptionPolicy
import unnamed.Codec
import unnamed.ErrorLogger
import unnamed.HashScheme
import unnamed.Logger
import unnamed.OwnerStorage
import unnamed.RegistryFactory
import unnamed.SafeStorageKey
import unnamed.SealedStrings
import unnamed.SecureEntry
import unnamed.SecureStorage
import unnamed.SecureStorage2
import unnamed.StorageCallback
import unnamed.StringDecoder
import unnamed.Sync

/**
 * Keeps device owner records (certificate chain and owner data) as JSON in a [SecureStorage]
 * and stores per-owner byte blobs in separate file storages.
 *
 * @param ctx Android context used to resolve the files directory
 * @param name name appended to the storage directory and file names
 * @param storage backing storage for owner records and settings
 */
class SealMfaOwnerStore(
    private val ctx: Context,
    private val name: String,
    private val storage: SecureStorage,
) : SecureStorage2 {

    /**
     * Policy for the activation record and for blob reads and writes whose flag is true. Reading
     * it before setPolicy throws UninitializedPropertyAccessException. That exception is caught
     * and logged inside the try blocks of hasEntry, getEntries, load, setCallback and getCurrent,
     * but it propagates from getBytesFor, getBytes, storeEncrypted and storeBytes.
     */
    private lateinit var key: SafeStorageKey
    /**
     * Parent name passed to RegistryFactory for per-owner blob storages, and also the directory
     * under the app files dir that sync deletes.
     */
    private val directory = "${SealedStrings.directoryPrefix.decode()}$name"
    /**
     * Policy for plain settings and for blob reads and writes whose decrypt or encrypt flag is
     * false.
     */
    private val cache: CacheEncryptionPolicy = CacheEncryptionPolicy()

    init {
        Logger.info("\$PS00\$")
    }

    override fun contains(key: String): Boolean {
        return storage.contains(key)
    }

    /**
     * Writes value under the MTLS_KEYSTORE field with the cache policy; getDeviceId reads that
     * same field back.
     */
    override fun discard(value: String) {
        Logger.info("\$PS13\$")
        storage.write(StorageKeys.OwnerField.MTLS_KEYSTORE.value, value, cache)
    }

    /**
     * Sets DEFAULT_OWNER_ID to key and stores the record. It does not check that key is a listed
     * owner. It returns false when no record exists or any step throws.
     */
    override fun hasEntry(key: String): Boolean {
        return try {
            val activation = storage.first(StorageKeys.OwnerField.ACTIVATION.value, this.key) ?: return false
            activation.put(StorageKeys.OwnerField.DEFAULT_OWNER_ID.value, key)
            storage.store(StorageKeys.OwnerField.ACTIVATION.value, activation, this.key)
            true
        } catch (t: Throwable) {
            Logger.error("\$PS2\$", t)
            val format = SealedStrings.setDefaultOwnerError
            val template = StringDecoder.decode(format.encoded, format.cipherKey) as String
            ErrorLogger.report(String.format(template, key), t)
            false
        }
    }

    /**
     * Linear search over getEntries, so each call reads the activation record again; returns null
     * when no owner has that id or there is no record.
     */
    override fun getEntry(key: String): SecureEntry? =
        getEntries().firstOrNull { it.getIdentifier() == key }

    override fun flush() {
        Sync.getInstance().flush()
    }

    override fun getIntegerFor(key: String, decryptIfFound: Boolean): Int? {
        return storage.readInteger(key, cache, decryptIfFound)
    }

    override fun setPolicy(policy: SafeStorageKey) {
        key = policy
    }

    /**
     * decryptIfFound picks the setPolicy key over the cache policy; null comes back when
     * RegistryFactory gives no storage for storageName.
     */
    override fun getBytesFor(
        storageName: String,
        entryKey: String,
        decryptIfFound: Boolean
    ): ByteArray? {
        Logger.info("\$PS9\$ - $storageName - $entryKey - $decryptIfFound")
        val target = RegistryFactory.create(StorageType.FILE, storageName) ?: return null
        val policy: SafeStorageKey = if (decryptIfFound) key else cache
        return target.readBytes(entryKey, policy)
    }

    /**
     * Builds one OwnerStorage per key of USERS, in the JSONObject's iteration order, which
     * getCurrent's fallback relies on. No record gives an empty list, and a missing USERS object
     * makes getJSONObject throw, which is logged and also gives an empty list.
     */
    override fun getEntries(): List<SecureEntry> {
        return try {
            val result = ArrayList<SecureEntry>()
            val saved = storage.first(StorageKeys.OwnerField.ACTIVATION.value, key) ?: return emptyList()
            val keys = saved.getJSONObject(StorageKeys.OwnerField.USERS.value).keys()
            while (keys.hasNext()) {
                val id = keys.next()
                result.add(OwnerStorage(id, this))
            }
            result
        } catch (t: Throwable) {
            Logger.error("\$PS3\$", t)
            emptyList()
        }
    }

    /**
     * The plain-setting readers and writers below all use the cache policy; decryptIfFound is
     * passed through unchanged.
     */
    override fun getStringValue(key: String, decryptIfFound: Boolean): String? {
        return storage.readString(key, cache, decryptIfFound)
    }

    override fun getBoolean(key: String): Boolean? {
        return storage.readBoolean(key, cache)
    }

    override fun getString(key: String): String? {
        return storage.read(key, cache)
    }

    /**
     * Reads what putBytes wrote, from the file storage named byteStorePrefix plus name, always
     * with the cache policy; reset clears the same storage.
     */
    override fun getSalt(): ByteArray? {
        Logger.info("\$PS17\$")
        return getBytes("${SealedStrings.byteStorePrefix.decode()}$name", false)
    }

    /**
     * Removes an owner. It first clears the owner's blob file through the editor's renew, then
     * deletes the owner from USERS and stores the record. DEFAULT_OWNER_ID is left as it was;
     * getCurrent falls back when that id names no listed owner.
     */
    override fun load(ownerId: String) {
        try {
            Logger.info("\$PS6\$ $ownerId")
            try {
                val owner = getEntry(ownerId)
                if (owner != null) {
                    // open gives a NoOpOwnerEditor when no activation record exists, and then
                    // renew does nothing.
                    open(owner.getIdentifier()).renew()
                }
            } catch (t: Throwable) {
                // Errors while clearing the owner's blob are ignored; the record is removed anyway.
            }

            val root = storage.first(StorageKeys.OwnerField.ACTIVATION.key(), key) ?: return
            // A missing USERS object makes getJSONObject throw, and the outer catch logs it, so
            // the record stays unchanged.
            val users = root.getJSONObject(StorageKeys.OwnerField.USERS.key()) ?: return
            // Removing an unknown id changes nothing, but the record is still stored again.
            users.remove(ownerId)
            root.put(StorageKeys.OwnerField.USERS.key(), users)
            storage.store(StorageKeys.OwnerField.ACTIVATION.key(), root, key)
        } catch (t: Throwable) {
            Logger.error("\$PS7\$ $ownerId", t)
        }
    }

    /**
     * Adds or replaces the owner callback.ownerId with its certificate chain and an empty
     * OWNER_DATA, makes it the default owner and stores the record. When no record exists it
     * builds a new one. Saving an owner that already exists replaces its earlier owner data with
     * the empty object.
     */
    override fun setCallback(callback: StorageCallback) {
        try {
            val root = storage.first(StorageKeys.OwnerField.ACTIVATION.value, key) ?: JSONObject()
            // getJSONObject throws when USERS is absent, so a new record starts from an empty
            // users object.
            val users = try {
                root.getJSONObject(StorageKeys.OwnerField.USERS.value) ?: JSONObject()
            } catch (t: Throwable) {
                JSONObject()
            }
            val user = JSONObject().apply {
                put(StorageKeys.OwnerField.CERTIFICATE_CHAIN.value, callback.certificateChain)
                put(StorageKeys.OwnerField.OWNER_DATA.value, JSONObject())
            }
            users.put(callback.ownerId, user)
            root.put(StorageKeys.OwnerField.USERS.value, users)
            root.put(StorageKeys.OwnerField.DEFAULT_OWNER_ID.value, callback.ownerId)
            storage.store(StorageKeys.OwnerField.ACTIVATION.value, root, key)
        } catch (t: Throwable) {
            Logger.error("\$PS1\$", t)
            val message = SealedStrings.saveOwnerError
            ErrorLogger.report(StringDecoder.decode(message.encoded, message.cipherKey) as String, t)
        }
    }

    /**
     * Picks the current owner. It returns null when there are no owners. With exactly one owner it
     * returns that owner and rewrites DEFAULT_OWNER_ID if it differs. Otherwise it returns the
     * owner whose id equals DEFAULT_OWNER_ID, or the first listed owner when none matches.
     * Example: owners a and b with default c gives a, and c stays stored.
     */
    override fun getCurrent(): SecureEntry? {
        return try {
            val entries = getEntries()
            val current = storage.first(StorageKeys.OwnerField.ACTIVATION.value, key) ?: return null
            // isNull is true both for a missing key and for a JSON null, so an absent default
            // leaves id null.
            val id = if (!current.isNull(StorageKeys.OwnerField.DEFAULT_OWNER_ID.value)) {
                current.getString(StorageKeys.OwnerField.DEFAULT_OWNER_ID.value)
            } else {
                null
            }

            if (entries.isEmpty()) {
                return null
            }
            if (entries.size == 1) {
                val only = entries[0]
                if (only.getIdentifier() != id) {
                    current.put(StorageKeys.OwnerField.DEFAULT_OWNER_ID.value, only.getIdentifier())
                    storage.store(StorageKeys.OwnerField.ACTIVATION.value, current, key)
                }
                return only
            }

            var selected: SecureEntry? = null
            for (entry in entries) {
                if (id == entry.getIdentifier()) {
                    selected = entry
                    break
                }
            }
            // The fallback choice is returned but not written back as the default.
            selected ?: entries.first()
        } catch (t: Throwable) {
            Logger.error("\$PS48\$", t)
            val message = SealedStrings.currentOwnerError
            ErrorLogger.report(StringDecoder.decode(message.encoded, message.cipherKey) as String, t)
            null
        }
    }

    override fun putString(key: String, value: String) {
        storage.write(key, value, cache)
    }

    override fun setLevel(key: String, id: Int) {
        storage.putInt(key, id, cache)
    }

    override fun getDeviceId(): String? {
        Logger.info("\$PS14\$")
        return storage.read(StorageKeys.OwnerField.MTLS_KEYSTORE.value, cache)
    }

    /**
     * Hashes the UTF-8 bytes of the token with HashScheme.Default, turns them into text with
     * Codec.stringify and stores only that under PUSH_TOKEN; the log line also shows only the
     * hashed form.
     */
    override fun archive(registrationToken: String) {
        val sealed = Codec.stringify(HashScheme.Default.hash(registrationToken.toByteArray(StandardCharsets.UTF_8)))
        Logger.info("\$PS15\$ $sealed")
        this.putString(StorageKeys.OwnerField.PUSH_TOKEN.key(), sealed)
    }

    override fun putBoolean(key: String, value: Boolean) {
        storage.putBoolean(key, value, cache)
    }

    /**
     * Writes to the storage that getSalt reads and reset clears, using the cache policy.
     */
    override fun putBytes(value: ByteArray) {
        Logger.info("\$PS16\$")
        this.storeBytes("${SealedStrings.byteStorePrefix.decode()}$name", value, false)
    }

    /**
     * Gives an OwnerEditor only when ownerName is non-null and an activation record exists.
     * Otherwise it reports the failure and returns NoOpOwnerEditor, so callers always get an
     * editor. The editor does not check that ownerName is in USERS: its views fall back to empty
     * objects, and persist would then add the owner without a certificate chain.
     */
    override fun open(ownerName: String?): SecureStorage2.Editor {
        return try {
            Logger.info("\$PS19\$ $ownerName")
            requireNotNull(ownerName)
            if (!storage.contains(StorageKeys.OwnerField.ACTIVATION.key())) {
                throw IllegalStateException(SealedStrings.openError.decode())
            }
            OwnerEditor(ownerName)
        } catch (t: Throwable) {
            ErrorLogger.report(String.format(SealedStrings.openError.decode(), ownerName), t)
            Logger.error("\$PS20\$ $ownerName", t)
            NoOpOwnerEditor()
        }
    }

    /**
     * Reads the fixed bytesEntryKey entry of the file storage named key; storeBytes writes that
     * same entry.
     */
    override fun getBytes(key: String, decryptIfFound: Boolean): ByteArray? {
        Logger.info("\$PS8\$ $key - $decryptIfFound")
        val target = RegistryFactory.create(StorageType.FILE, key) ?: return null
        val policy: SafeStorageKey = if (decryptIfFound) this.key else cache
        return target.readBytes(SealedStrings.bytesEntryKey.decode(), policy)
    }

    /**
     * Clears the file storage used by putBytes and getSalt.
     */
    override fun reset() {
        Logger.info("\$PS18\$")
        this.select("${SealedStrings.byteStorePrefix.decode()}$name")
    }

    override fun getBooleanFlag(key: String, decryptIfFound: Boolean): Boolean? {
        return storage.readBoolean(key, cache, decryptIfFound)
    }

    override fun getInteger(key: String): Int? {
        return storage.readInteger(key, cache)
    }

    /**
     * Removes only from the backing storage; file storages are untouched.
     */
    override fun remove(key: String) {
        storage.remove(key)
    }

    /**
     * Returns silently when RegistryFactory gives no storage, so the bytes are then not written.
     */
    override fun storeEncrypted(storageName: String, value: ByteArray, entryKey: String, encrypt: Boolean) {
        Logger.info("\$PS11\$ - $storageName - $entryKey - $encrypt")
        val target = RegistryFactory.create(StorageType.FILE, storageName) ?: return
        val policy: SafeStorageKey = if (encrypt) key else cache
        target.writeBytes(entryKey, value, policy)
    }

    override fun storeBytes(key: String, value: ByteArray, encrypt: Boolean) {
        Logger.info("\$PS10\$ - $key - $encrypt")
        val target = RegistryFactory.create(StorageType.FILE, key) ?: return
        val policy: SafeStorageKey = if (encrypt) this.key else cache
        target.writeBytes(SealedStrings.bytesEntryKey.decode(), value, policy)
    }

    /**
     * Clears the whole file storage named storageName, not one entry; does nothing if
     * RegistryFactory gives no storage.
     */
    override fun select(storageName: String) {
        Logger.info("\$PS12\$ - " + storageName)
        val storage1 = RegistryFactory.create(StorageType.FILE, storageName) ?: return
        storage1.clear()
    }

    /**
     * Deletes the directory named by directory under ctx.filesDir with all its contents;
     * exceptions are logged, not thrown.
     */
    override fun sync() {
        try {
            Logger.info("\$PS4\$")
            File(ctx.filesDir, directory).deleteRecursively()
        } catch (t: Throwable) {
            Logger.error("\$PS5\$", t)
        }
    }

    /**
     * Edits one owner's part of the activation record. The four lazy JSON views load on first use
     * and are then shared by all calls on this editor, so edits build up in memory. A put or
     * remove writes the whole record only in IMMEDIATE mode; otherwise only apply, discard or
     * commit call persist. The views are cached, so an editor does not see later changes that
     * other editors make to storage.
     */
    inner class OwnerEditor(private val userId: String) : SecureStorage2.Editor {
        /**
         * ON_DEMAND until bind sets another mode; only IMMEDIATE makes each put or remove persist.
         */
        private var commitMode: SessionCommitMode = SessionCommitMode.ON_DEMAND

        /**
         * Throws when no record exists. A Kotlin lazy whose initializer throws stays uninitialized
         * and tries again on the next access, so every later access throws the same way until a
         * record appears.
         */
        @get:JvmName("rootJson") private val rootJson: JSONObject by lazy {
            storage.first(StorageKeys.OwnerField.ACTIVATION.value, key) ?: run {
                Logger.info("\$PS21\$")
                val format = SealedStrings.missingActivationFormat
                val template = StringDecoder.decode(format.encoded, format.cipherKey) as String
                throw IllegalStateException(String.format(template, userId))
            }
        }

        /**
         * The catch also covers rootJson throwing, and then an empty users object is cached for
         * good; persist still fails when it reaches rootJson. A missing USERS object, owner entry
         * or OWNER_DATA likewise becomes an empty object that persist later attaches to the
         * record.
         */
        @get:JvmName("usersJson") private val usersJson: JSONObject by lazy {
            try {
                rootJson.getJSONObject(StorageKeys.OwnerField.USERS.value)
            } catch (t: Throwable) {
                Logger.error("\$PS40\$", t)
                JSONObject()
            }
        }

        @get:JvmName("ownerJson") private val ownerJson: JSONObject by lazy {
            try {
                usersJson.getJSONObject(userId)
            } catch (t: Throwable) {
                Logger.error("\$PS41\$", t)
                JSONObject()
            }
        }

        /**
         * All typed getters and puts go through this view of the owner's OWNER_DATA.
         */
        @get:JvmName("dataJson") private val dataJson: JSONObject by lazy {
            try {
                ownerJson.getJSONObject(StorageKeys.OwnerField.OWNER_DATA.value)
            } catch (t: Throwable) {
                Logger.error("\$PS42\$", t)
                JSONObject()
            }
        }

        /**
         * discard catches persist failures itself, so flush still runs after a failed persist, and
         * nothing is thrown to the caller.
         */
        override fun commit() {
            try {
                this.discard()
                this@SealMfaOwnerStore.flush()
            } catch (t: Throwable) {
                Logger.error("\$PS45\$ $userId", t)
                ErrorLogger.report(t)
            }
        }

        /**
         * Follows the reference stored under blobKey to a file storage under directory and reads
         * blobEntryKey with the key policy. It returns null when there is no reference or reading
         * fails.
         */
        override fun getByteArray(): ByteArray? {
            return try {
                Logger.info("\$PS22\$ $userId")
                val blobRef = dataJson.getString(SealedStrings.blobKey.decode())
                val blob = RegistryFactory.create(StorageType.FILE_WITH_PARENT, directory, blobRef) ?: return null
                blob.readBytes(SealedStrings.blobEntryKey.decode(), this@SealMfaOwnerStore.key)
            } catch (t: Throwable) {
                Logger.error("\$PS46\$ $userId", t)
                null
            }
        }

        /**
         * A missing key throws and gives null; org.json getString also returns non-string values
         * as text, so a stored int 5 comes back as "5".
         */
        override fun getString(key: String): String? {
            return try {
                dataJson.getString(key)
            } catch (t: Throwable) {
                Logger.error("\$PS27\$", t)
                null
            }
        }

        override fun getBoolean(key: String): Boolean? {
            return try {
                dataJson.getBoolean(key)
            } catch (t: Throwable) {
                Logger.error("\$PS28\$", t)
                null
            }
        }

        override fun getDouble(key: String): Double? {
            return try {
                dataJson.getDouble(key)
            } catch (t: Throwable) {
                Logger.error("\$PS30\$", t)
                null
            }
        }

        /**
         * Maps the stored int 0 to INDIVIDUAL and 1 to CORPORATE. setOwnerType stores
         * type.ordinal, so this holds only while the enum keeps that order. Any other value is
         * warned about and, like a missing value, gives null.
         */
        override fun getOwnerType(): DeviceOwner.OwnerType? {
            return try {
                val typeKey = SealedStrings.ownerTypeKey
                val type = dataJson.getInt(StringDecoder.decode(typeKey.encoded, typeKey.cipherKey) as String)
                when (type) {
                    0 -> DeviceOwner.OwnerType.INDIVIDUAL
                    1 -> DeviceOwner.OwnerType.CORPORATE
                    else -> {
                        val format = SealedStrings.ownerTypeError
                        val message = String.format(StringDecoder.decode(format.encoded, format.cipherKey) as String, type)
                        ErrorLogger.warn(message)
                        throw IllegalStateException(message)
                    }
                }
            } catch (t: Throwable) {
                Logger.error("\$PS26\$", t)
                null
            }
        }

        /**
         * Bytes are kept in the owner data as text made by Codec.encode in putBytes and turned
         * back into bytes here; a missing key or text that cannot be decoded gives null.
         */
        override fun getBytes(key: String): ByteArray? {
            return try {
                val value = dataJson.getString(key) ?: run {
                    val format = SealedStrings.missingBytesError
                    val template = StringDecoder.decode(format.encoded, format.cipherKey) as String
                    throw IllegalStateException(String.format(template, key, userId))
                }
                Codec.decode(value)
            } catch (t: Throwable) {
                Logger.error("\$PS33\$", t)
                null
            }
        }

        override fun putBytes(key: String, value: ByteArray): DeviceOwner.Editor {
            return this.putValue(key, Codec.encode(value))
        }

        /**
         * Shared writer for all typed puts, and it always returns this editor. org.json rejects
         * NaN or infinite doubles with a JSONException; that is caught, reported, and the data
         * stays unchanged.
         */
        fun putValue(key: String, value: Any): SecureStorage2.Editor {
            return try {
                dataJson.put(key, value)
                if (commitMode == SessionCommitMode.IMMEDIATE) {
                    this.persist()
                }
                this
            } catch (t: Throwable) {
                Logger.error("\$PS37\$ - $key", t)
                ErrorLogger.report(t)
                this
            }
        }

        /**
         * Removes the owner-type field, after which getOwnerType returns null.
         */
        override fun reset(): DeviceOwner.Editor {
            val typeKey = SealedStrings.ownerTypeKey
            return this.remove(StringDecoder.decode(typeKey.encoded, typeKey.cipherKey) as String)
        }

        override fun getInteger(name: String): Int? {
            return try {
                dataJson.getInt(name)
            } catch (t: Throwable) {
                Logger.error("\$PS29\$", t)
                null
            }
        }

        /**
         * Returns false when persist throws, for example when the activation record is gone from
         * storage.
         */
        override fun apply(): Boolean {
            return try {
                this.persist()
                true
            } catch (t: Throwable) {
                Logger.error("\$PS35\$ $userId", t)
                ErrorLogger.report(t)
                false
            }
        }

        /**
         * Persists despite its name; failures are logged and reported, and the editor is returned
         * either way.
         */
        override fun discard(): DeviceOwner.Editor {
            try {
                this.persist()
            } catch (t: Throwable) {
                Logger.error("\$PS44\$ $userId", t)
                ErrorLogger.report(t)
            }
            return this
        }

        override fun putInt(key: String, value: Int): DeviceOwner.Editor {
            return this.putValue(key, value)
        }

        /**
         * Clears the blob storage named by the owner's reference, then removes the reference. The
         * reference is removed even when the clearing step failed, unlike renew.
         */
        override fun useDefaults(): DeviceOwner.Editor {
            try {
                val blobKey = SealedStrings.blobKey
                val ref = dataJson.getString(StringDecoder.decode(blobKey.encoded, blobKey.cipherKey) as String)
                val blob = RegistryFactory.create(StorageType.FILE_WITH_PARENT, directory, ref)
                blob?.clear()
            } catch (t: Throwable) {
                Logger.error("\$PS47\$", t)
            }
            val blobKey = SealedStrings.blobKey
            return this.remove(StringDecoder.decode(blobKey.encoded, blobKey.cipherKey) as String)
        }

        fun getOwnerJson(): JSONObject = ownerJson

        /**
         * Dates are stored as epoch milliseconds by putDate. A missing value makes getLong return
         * null, which leads to the throw and then a null result.
         */
        override fun getDate(key: String): Date? {
            return try {
                val ms = getLong(key) ?: run {
                    val format = SealedStrings.missingDateError
                    val template = StringDecoder.decode(format.encoded, format.cipherKey) as String
                    throw IllegalStateException(String.format(template, key, userId))
                }
                Date(ms)
            } catch (t: Throwable) {
                Logger.error("\$PS32\$", t)
                null
            }
        }

        /**
         * Attaches the views bottom-up: data into owner, owner into users, users into root. This
         * matters when a view was a fresh empty object not yet linked to its parent. The whole
         * root is then stored, but only while the activation entry still exists in storage, so a
         * stale editor cannot create a new record.
         */
        fun persist() {
            Logger.info("\$PS38\$ $userId")
            ownerJson.put(StorageKeys.OwnerField.OWNER_DATA.key(), dataJson)
            usersJson.put(userId, ownerJson)
            rootJson.put(StorageKeys.OwnerField.USERS.key(), usersJson)

            if (!storage.contains(StorageKeys.OwnerField.ACTIVATION.key())) {
                throw IllegalStateException(SealedStrings.persistError.decode())
            }

            // Uses the outer store's key policy, the same one the activation record is read with.
            storage.store(StorageKeys.OwnerField.ACTIVATION.key(), rootJson, this@SealMfaOwnerStore.key)
        }

        override fun setOwnerType(type: DeviceOwner.OwnerType): DeviceOwner.Editor {
            val typeKey = SealedStrings.ownerTypeKey
            return this.putValue(StringDecoder.decode(typeKey.encoded, typeKey.cipherKey) as String, type.ordinal)
        }

        /**
         * Clears the owner's blob storage and drops its reference; with no reference getString
         * throws and nothing changes. load calls this before it removes an owner.
         */
        override fun renew() {
            try {
                Logger.info("\$PS24\$ $userId")
                val ref = dataJson.getString(SealedStrings.blobKey.decode())
                val blob = RegistryFactory.create(StorageType.FILE_WITH_PARENT, directory, ref)
                if (blob != null) {
                    blob.clear()
                    this.remove(SealedStrings.blobKey.decode())
                }
            } catch (t: Throwable) {
                Logger.error("\$PS25\$ $userId", t)
            }
        }

        /**
         * Reuses the owner's blob reference, or makes a random UUID when there is none, and writes
         * value under blobEntryKey with the key policy. It then records the reference in the owner
         * data. In ON_DEMAND mode the bytes are written at once, but the reference reaches storage
         * only on a later persist.
         */
        override fun putRawBytes(value: ByteArray): DeviceOwner.Editor {
            return try {
                Logger.info("\$PS23\$ $userId")
                val existingRef = try {
                    dataJson.getString(SealedStrings.blobKey.decode())
                } catch (t: Throwable) {
                    UUID.randomUUID().toString()
                }
                val blob = RegistryFactory.create(StorageType.FILE_WITH_PARENT, directory, existingRef) ?: return this
                blob.writeBytes(SealedStrings.blobEntryKey.decode(), value, this@SealMfaOwnerStore.key)
                dataJson.put(SealedStrings.blobKey.decode(), existingRef)
                if (commitMode == SessionCommitMode.IMMEDIATE) {
                    this.persist()
                }
                this
            } catch (t: Throwable) {
                Logger.error("\$PS43\$ $userId", t)
                ErrorLogger.report(t)
                this
            }
        }

        /**
         * Stores value under aliasKey; getAlias reads it and clear removes it.
         */
        override fun removeKey(value: String): DeviceOwner.Editor {
            val aliasKey = SealedStrings.aliasKey
            return this.putValue(StringDecoder.decode(aliasKey.encoded, aliasKey.cipherKey) as String, value)
        }

        override fun putDouble(key: String, value: Double): DeviceOwner.Editor {
            return this.putValue(key, value)
        }

        override fun getAlias(): String? {
            val aliasKey = SealedStrings.aliasKey
            return this.getString(StringDecoder.decode(aliasKey.encoded, aliasKey.cipherKey) as String)
        }

        override fun putString(key: String, text: String): DeviceOwner.Editor {
            return this.putValue(key, text)
        }

        override fun getIdentifier(): String = userId

        /**
         * Unlike the other getters, a missing chain is not turned into null: it is rethrown
         * wrapped in IllegalStateException.
         */
        override fun getCertificateChain(): String {
            return try {
                ownerJson.getString(StorageKeys.OwnerField.CERTIFICATE_CHAIN.key())
            } catch (t: Throwable) {
                Logger.error("\$PS36\$ $userId", t)
                throw IllegalStateException(t)
            }
        }

        override fun bind(mode: SessionCommitMode): SecureStorage2.Editor {
            commitMode = mode
            return this
        }

        /**
         * getOwnerJson, getUsersJson, getDataJson and getRootJson return the live cached views, so
         * changes made through them are written by the next persist.
         */
        fun getUsersJson(): JSONObject = usersJson

        override fun getLong(key: String): Long? {
            return try {
                this.dataJson.getLong(key)
            } catch (t: Throwable) {
                Logger.error("\$PS31\$", t)
                null
            }
        }

        fun getDataJson(): JSONObject = dataJson

        override fun edit(): DeviceOwner.Editor = this

        override fun clear(): DeviceOwner.Editor {
            val aliasKey = SealedStrings.aliasKey
            return this.remove(StringDecoder.decode(aliasKey.encoded, aliasKey.cipherKey) as String)
        }

        fun getRootJson(): JSONObject = rootJson

        /**
         * Removing a missing key changes nothing, yet IMMEDIATE mode still persists the whole
         * record.
         */
        override fun remove(key: String): DeviceOwner.Editor {
            try {
                dataJson.remove(key)
                if (commitMode == SessionCommitMode.IMMEDIATE) {
                    this.persist()
                }
            } catch (t: Throwable) {
                Logger.error("\$PS34\$ $key", t)
                ErrorLogger.report(t)
            }
            return this
        }

        /**
         * Stores Date.time, the epoch milliseconds that getDate reads back through getLong.
         */
        override fun putDate(key: String, value: Date): DeviceOwner.Editor {
            return this.putValue(key, value.time)
        }

        override fun putBoolean(key: String, flag: Boolean): DeviceOwner.Editor {
            return this.putValue(key, flag)
        }

        override fun putLong(key: String, flag: Long): DeviceOwner.Editor {
            return this.putValue(key, flag)
        }
    }

    /** Editor returned when an owner cannot be opened; reads give nothing and writes are ignored. */
    class NoOpOwnerEditor : SecureStorage2.Editor {
        init {
            Logger.info("\$PS39\$")
        }

        override fun reset(): DeviceOwner.Editor = this

        override fun getBytes(key: String): ByteArray? = null

        override fun useDefaults(): DeviceOwner.Editor = this

        override fun clear(): DeviceOwner.Editor = this

        override fun setOwnerType(type: DeviceOwner.OwnerType): DeviceOwner.Editor = this

        override fun edit(): DeviceOwner.Editor = this

        fun updateOwnerType(type: DeviceOwner.OwnerType) {}

        /**
         * Returns false so callers can tell that nothing was saved.
         */
        override fun apply(): Boolean = false

        fun updateValue(value: String) {}

        fun updateBytes(value: ByteArray) {}

        override fun commit() {}

        override fun bind(mode: SessionCommitMode): SecureStorage2.Editor = this

        override fun getBoolean(key: String): Boolean? = null

        override fun getDouble(key: String): Double? = null

        override fun getOwnerType(): DeviceOwner.OwnerType? = null

        override fun getString(key: String): String? = null

        override fun putInt(key: String, value: Int): DeviceOwner.Editor = this

        override fun getInteger(name: String): Int? = null

        override fun putBoolean(key: String, flag: Boolean): DeviceOwner.Editor = this

        override fun putDouble(key: String, value: Double): DeviceOwner.Editor = this

        override fun putLong(key: String, flag: Long): DeviceOwner.Editor = this

        override fun putString(key: String, text: String): DeviceOwner.Editor = this

        override fun getByteArray(): ByteArray? = null

        override fun removeKey(value: String): DeviceOwner.Editor = this

        override fun remove(key: String): DeviceOwner.Editor = this

        override fun getDate(key: String): Date? = null

        override fun putBytes(key: String, value: ByteArray): DeviceOwner.Editor = this

        override fun putRawBytes(value: ByteArray): DeviceOwner.Editor = this

        override fun getLong(key: String): Long? = null

        override fun getAlias(): String? = null

        override fun putDate(key: String, value: Date): DeviceOwner.Editor = this

        override fun discard(): DeviceOwner.Editor = this

        /**
         * Non-null placeholder, used here and for the certificate chain, so callers can tell this
         * editor from a real owner.
         */
        override fun getIdentifier(): String = "[EMPTY]"

        override fun renew() {}

        override fun getCertificateChain(): String = "[EMPTY]"
    }
}
