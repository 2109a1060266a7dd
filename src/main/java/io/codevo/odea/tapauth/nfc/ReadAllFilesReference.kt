/*
 * Reads a session's card files in one pass. It selects and parses the COM file to learn which
 * groups exist, and sets isReading and isBusy from whether DG15 and DG14 are present. It then
 * reads SOD and each listed group allowed by fileIds, and stores every file as a name and Base64
 * pair in the session result. Progress grows by progressWeight after SOD and by a share of
 * progressLimit for each file read. At the end it is raised to progressStep plus progressWeight
 * plus progressLimit.
 */
package io.codevo.odea.tapauth.nfc

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import unnamed.PassportReader
import unnamed.ResolverKeys

class ReadAllFilesReference(private val receiver: BacCardSession) : () -> Unit {

    override fun invoke() {
        // ByteBuffer is big-endian by default, so COM's tag 0x011E becomes the identifier bytes 01
        // 1E.
        val shortBuffer = ByteBuffer.allocate(2)
        shortBuffer.putShort(EF.COM.tag)
        val fid = shortBuffer.array()

        // Select COM file.
        val command = CommandAPDU(2, fid)
        val secureMessaging = receiver.secureMessaging
        secureMessaging.selectFile(command)
        // Read the start of the COM file.
        val response = secureMessaging.readFileHeader()
        val comFileResponse = response.getBytes()
        // The first header byte must be the COM tag 0x60, and the second is its length byte.
        if (comFileResponse[0].toInt() != 0x60) { // Tag '60'
            throw IllegalStateException("wrong tag for com file")
        }
        // The remaining part is requested as the length byte minus two. For example, a length byte
        // of 22 asks for 20 bytes.
        val readBinary = secureMessaging.readBinary(comFileResponse[1] - 2, 0b00000000.toByte(), 0b00000100.toByte())
        val comFile: MutableList<Short> = mutableListOf()
        val body = response.data!!
        val footer = readBinary.data!!

        val versionLSDSlice = body.copyOfRange(
            2, 4
        )
        // Bytes 2 and 3 of the header data must equal ResolverKeys.ldsVersionTag, or reading stops
        // here.
        if (!versionLSDSlice.contentEquals(ResolverKeys.ldsVersionTag)) {
            throw IllegalStateException("unexpected version lsd ")
        }

        val comFileBuffer = ByteArrayOutputStream()
        comFileBuffer.write(body)
        comFileBuffer.write(footer)
        val comfile = comFileBuffer.toByteArray()

        // LDS version object
        val ldsVersionLength = footer[0].toInt()
        require(ldsVersionLength == 4) { "Wrong length of LDS version object" }
        val ldsVersion = footer.copyOfRange(0, ldsVersionLength)
        // Because the length must be 4, offset starts at 5. The Unicode tag is then at bytes 5–6,
        // its length at 7, its six characters at 8–13, the tag-list tag at 14 and the list length
        // at 15.
        var offset = ldsVersionLength + 1
        val ldsVersionMajor = String(ldsVersion, 0, 2, Charsets.UTF_8)
        val ldsVersionMinor = String(ldsVersion, 2, 2, Charsets.UTF_8)

        // Unicode version object
        val uniVersionTag = footer.copyOfRange(offset, offset + 2)
        require(uniVersionTag.contentEquals(ResolverKeys.unicodeVersionTag)) { "Unexpected version unicode tag" }
        offset += 2
        require(footer[offset].toInt() == 6) { "wrong version unicode length" }
        offset += 1
        val unicodeVersion = footer.copyOfRange(offset, offset + 6)
        val unicodeVersionMajor = String(unicodeVersion, 0, 2, Charsets.UTF_8)
        val unicodeVersionMinor = String(unicodeVersion, 2, 2, Charsets.UTF_8)
        val unicodeVersionRelease = String(unicodeVersion, 4, 2, Charsets.UTF_8)
        offset += 6

        // Tag list
        require(footer[offset].toInt() == 0x5C) { "Unexpected Tag List Tag" }
        offset += 1
        val tagListLength = footer[offset].toInt()
        // Each byte in the list names one file. For example, bytes 61 75 6E give DG1, DG2 and
        // DG14.
        val tragList = footer.copyOfRange(offset + 1, offset + 1 + tagListLength)

        // Unknown bytes map to an empty string and stay in the list, so they still count toward
        // possibleTags.size.
        val possibleTags = tragList.map {
            when (it.toInt()) {
                0x60 -> "COM"
                0x77 -> "SOD"
                0x61 -> "DG1"
                0x75 -> "DG2"
                0x63 -> "DG3"
                0x76 -> "DG4"
                0x65 -> "DG5"
                0x66 -> "DG6"
                0x67 -> "DG7"
                0x68 -> "DG8"
                0x69 -> "DG9"
                0x6A -> "DG10"
                0x6B -> "DG11"
                0x6C -> "DG12"
                0x6D -> "DG13"
                0x6E -> "DG14"
                0x6F -> "DG15"
                0x70 -> "DG16"
                else -> ""
            }
        }.toMutableList()

        // These flags gate AuthenticateChipReference: isReading enables its authenticate exchange,
        // and isBusy enables its DG14 progress report.
        receiver.isReading = possibleTags.contains("DG15")
        receiver.isBusy = possibleTags.contains("DG14")

        // A non-null but empty fileIds stops after the COM parse and flag setting. A null fileIds
        // means every listed file is read.
        if (receiver.fileIds?.isEmpty() == true) {
            return
        }

        // SOD is always read once reading continues, and progress always advances here. It is
        // stored only when fileIds is null or contains the SOD identifier.
        val response2 = receiver.transceive(CommandAPDU(2, byteArrayOf(0x01, 0x1D)))
        receiver.progress += receiver.progressWeight
        receiver.progressListener?.let {
            (it as TaskProgressListener).nfcReadTask.progress = receiver.progress
        }
        if (receiver.fileIds == null || receiver.fileIds?.contains(EF.SOD.tag) == true) {
            receiver.result.files.add(
                Pair(
                    "SOD",
                    Base64.encodeToString(response2, Base64.NO_WRAP)
                )
            )
        }

        // Sorting with the session-aware comparator comes first, and the move below overrides any
        // place the sort gave DG2.
        possibleTags.sortWith(TagOrderComparator(receiver))
        // DG2 holds the image and is read last.
        if (possibleTags.remove("DG2")) {
            possibleTags.add("DG2")
        }

        // Listed tags are read here when fileIds is null or includes them.
        for (fileTag in possibleTags) {
            val fileId = PassportReader.tagToFileId(fileTag)
            if (receiver.fileIds != null && receiver.fileIds?.contains(fileId) != true) {
                continue
            }
            // The comparison is done as Int. DG2 reports READING_IMAGE before its read, and every
            // other file reports READING_DATA.
            if (fileId.toInt() == EF.DG2.tag.toInt()) {
                val action = OnProgressUpdateListener.Action.READING_IMAGE
                receiver.progressListener?.let {
                    val task = (it as TaskProgressListener).nfcReadTask
                    NfcReadTask.publishReadProgress(
                        task,
                        arrayOf(action)
                    )
                }
            }
            else {
                receiver.progressListener?.let {
                    val task = (it as TaskProgressListener).nfcReadTask
                    NfcReadTask.publishReadProgress(
                        task,
                        arrayOf(OnProgressUpdateListener.Action.READING_DATA)
                    )
                }
            }

            // The identifier is written big-endian into a select command, as for COM above.
            val fileIdBuffer = ByteBuffer.allocate(2)
            fileIdBuffer.putShort(fileId)

            val fid = fileIdBuffer.array()

            val command = CommandAPDU(2, fid)

            val sequence = {
                val fileDataReference = DgFileDataReference(receiver)
                val startTime = System.nanoTime()
                val response = fileDataReference(command)
                val endTime = System.nanoTime()
                val duration = (endTime - startTime) / 1000 / 1000 // milliseconds
                response
            }

            "Reading $fileTag"

            // The content comes from the session's transceive through DgFileDataReference and is
            // stored under its tag name.
            val response: ByteArray = sequence()
            receiver.result.files.add(
                Pair(
                    fileTag,
                    Base64.encodeToString(response, Base64.NO_WRAP)
                )
            )

            // The step divides by the count of all listed tags, including skipped ones, so reading
            // only a subset leaves progress below the full limit. For example, a limit of 60 over
            // 4 tags adds 15 for each file read.
            val progress_weight_for_reading_file = receiver.progressLimit / possibleTags.size
            receiver.progress = receiver.progress + progress_weight_for_reading_file
            receiver.progressListener?.let {
                val task = (it as TaskProgressListener).nfcReadTask
                task.progress = receiver.progress
            }
        }

        // This tops progress up when skipped files or the step division left it short, and it
        // never lowers progress.
        val progressTarget = receiver.progressStep + receiver.progressWeight + receiver.progressLimit
        if (receiver.progress < progressTarget) {
            receiver.progress = progressTarget
            receiver.progressListener?.let {
                (it as TaskProgressListener).nfcReadTask.progress = progressTarget
            }
        }
    }
}
