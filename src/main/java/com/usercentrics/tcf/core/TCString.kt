/*
 * Decodes a dot-separated, Base64Url-encoded TC string into a supplied TCModel, one segment at a
 * time. Each segment's type comes from its leading bits, and its ordered field list comes from
 * SegmentEncoder.sequenceMap. A running bit cursor walks that list, using BitLength for fixed
 * widths. Decoded values go straight into the model through its setters, so later fields can
 * depend on earlier ones; the custom purpose vectors, for example, depend on numCustomPurposes.
 * Fields without a fixed width advance the cursor by the bitLength of the vector they produced,
 * which publisherRestrictions computes while parsing its nested records.
 */
package com.usercentrics.tcf.core

import com.usercentrics.tcf.core.encoder.Base64Url
import com.usercentrics.tcf.core.encoder.BitLength
import com.usercentrics.tcf.core.encoder.SegmentEncoder
import com.usercentrics.tcf.core.encoder.field.BooleanEncoder
import com.usercentrics.tcf.core.encoder.field.DateEncoder
import com.usercentrics.tcf.core.encoder.field.FixedVectorEncoder
import com.usercentrics.tcf.core.encoder.field.IntEncoder
import com.usercentrics.tcf.core.encoder.field.LangEncoder
import com.usercentrics.tcf.core.encoder.field.VendorVectorEncoder
import com.usercentrics.tcf.core.errors.DecodingError
import com.usercentrics.tcf.core.errors.TCModelError
import com.usercentrics.tcf.core.model.PurposeRestriction
import com.usercentrics.tcf.core.model.PurposeRestrictionVector
import com.usercentrics.tcf.core.model.RestrictionType
import com.usercentrics.tcf.core.model.Segment
import com.usercentrics.tcf.core.model.SegmentIDs

/**
 * Only stateless decoding logic lives in the companion; the model passed in carries all state
 * between segments and fields.
 */
class TCString {
    companion object {

        /**
         * Returns the bits in [start, end) of a bit string, checking the range first so a
         * truncated or malformed segment surfaces as a DecodingError rather than a raw index
         * exception. Every read in decode goes through it. For example, start 4 and end 10 on a
         * 12-bit string returns 6 bits, while end 14 throws.
         */
        private fun readBits(bits: String, start: Int, end: Int): String {
            if (start < 0 || end < start || end > bits.length) {
                throw DecodingError("Invalid bit range $start..$end for length ${bits.length}")
            }
            return bits.substring(start, end)
        }

        /**
         * @param encodedTCString a base64Url encoded TCModel string.
         * @return a [TCModel] that is created by decoding the given encodedTCString
         * @throws [DecodingError] if it can not decode the given value
         */
        fun decode(encodedTCString: String, model: TCModel): TCModel {
            // Only version 2 models are accepted, and the check runs before any input is parsed,
            // so a wrong model version fails whatever the string holds.
            if (model.tcfVersion != 2) {
                throw DecodingError("Unable TCF String with version ${model.tcfVersion}")
            }
            // Segments are split on dots and decoded in the order they appear. All of them write
            // into the same model instance, which is mutated in place and returned, rather than
            // into a fresh TCModel.
            val components = encodedTCString.split(".")
            val numOfSegments = components.count()
            val errorReason = "Unable to find fieldSequence"
            var decodedTCModel: TCModel? = null
            for (index in 0 until numOfSegments) {
                val component = components[index]
                // An empty component, such as one from a trailing dot or two adjacent dots, has no
                // type character to read, so it is rejected up front.
                if (component.isEmpty()) {
                    throw DecodingError("Empty segment at index $index")
                }
                // Only the first character is decoded to learn the segment type, which sits in the
                // leading segmentType bits; readBits throws if that one character yields fewer
                // bits than that.
                val componentSegmentTypeAsString = component[0].toString()
                val segmentHeader = Base64Url.decode(componentSegmentTypeAsString)
                val segmentIdentifierAsInt = readBits(segmentHeader, 0, BitLength.segmentType.integer)
                val segmentID = IntEncoder.decode(BitLength.segmentType.integer, segmentIdentifierAsInt).toInt()
                // The decoded number is used as an index into SegmentIDs.segmentIds, so an id
                // outside that list becomes a DecodingError instead of an out-of-bounds exception.
                val segmentTypeInString = SegmentIDs.segmentIds.getOrNull(segmentID)?.type
                    ?: throw DecodingError("Invalid segment id: $segmentID")
                // The whole component, including its first character, is decoded again so that
                // field offsets count from the segment's first bit.
                val decodedComponentForTCString = Base64Url.decode(component)

                // For the core segment, the version is read from its leading bits and set on the
                // model before any field in the loop is decoded.
                if (segmentTypeInString == Segment.CORE.type) {
                    val versionBitLength = BitLength.version
                    val versionString =
                        readBits(decodedComponentForTCString, 0, versionBitLength.integer)
                    val version = IntEncoder.decode(versionBitLength.integer, versionString).toInt()
                    model.setVersion(StringOrNumber.Int(version))
                }
                // Sets the bit cursor for this segment: core fields are read from bit 0, while
                // every other segment first skips its segmentType header bits.
                var startIndex: Int = if (segmentTypeInString == Segment.CORE.type) {
                    0
                } else {
                    BitLength.segmentType.integer
                }
                val fieldSequence: List<String>
                val segment: Segment = when (segmentTypeInString) {
                    "core" -> {
                        Segment.CORE
                    }
                    "vendorsDisclosed" -> {
                        Segment.VENDORS_DISCLOSED
                    }
                    "vendorsAllowed" -> {
                        Segment.VENDORS_ALLOWED
                    }
                    "publisherTC" -> {
                        Segment.PUBLISHER_TC
                    }
                    else -> {
                        throw Throwable("Invalid Value for Segment Type: $segmentTypeInString")
                    }
                }
                // The order of this list is the order of fields in the bit string, so each field's
                // offset is the sum of the widths consumed by the fields before it.
                fieldSequence = SegmentEncoder.sequenceMap.map[segment] ?: throw IllegalStateException(errorReason)

                for (field in fieldSequence) {
                    val fieldBitLength = BitLength.forField(field)
                    var bitLengthForField = fieldBitLength?.integer
                    // This handles fields with no fixed width in BitLength. Variable-length fields
                    // (the publisher custom purpose vectors) take numCustomPurposes, decoded earlier
                    // in the segment. Any other field stays null and reads to the end of the segment.
                    if (bitLengthForField == null) {
                        if (SegmentEncoder.isVariableLength(field)) {
                            // When a field is var length
                            bitLengthForField = model.numCustomPurposes
                        }
                    }
                    // A zero width, for instance a numCustomPurposes of 0, skips the field entirely:
                    // nothing is read, set or advanced.
                    if (bitLengthForField == 0) {
                        continue
                    }
                    // Without a known bit length the field takes the rest of the segment
                    val binaryString = readBits(
                        decodedComponentForTCString,
                        startIndex,
                        if (bitLengthForField == null) decodedComponentForTCString.length else startIndex + bitLengthForField
                    )
                    // Null widths become 0 here. The vendor vector and restriction decoders below
                    // take no width, and the cursor advance afterwards checks the original
                    // nullable value, not this one.
                    val bitLength = bitLengthForField ?: 0
                    // Each name in the sequence must have a branch here, and an unknown name stops
                    // decoding with a DecodingError. Integer fields go through IntEncoder, flags
                    // through BooleanEncoder, and bit vectors through FixedVectorEncoder with the
                    // field's width.
                    when (field) {
                        "version" -> {
                            val version = IntEncoder.decode(bitLength, binaryString).toInt()
                            model.setVersion(StringOrNumber.Int(version))
                        }
                        "cmpVersion" -> {
                            val cmpVersion = IntEncoder.decode(bitLength, binaryString).toInt()
                            model.setCmpVersion(StringOrNumber.Int(cmpVersion))
                        }
                        "policyVersion"-> {
                            val policyVersion = IntEncoder.decode(bitLength, binaryString).toInt()
                            model.setPolicyVersion(StringOrNumber.Int(policyVersion))
                        }
                        "consentScreen" -> {
                            val consentScreen = IntEncoder.decode(bitLength, binaryString).toInt()
                            model.setConsentScreen(StringOrNumber.Int(consentScreen))
                        }
                        "cmpId" -> {
                            val cmpId = IntEncoder.decode(bitLength, binaryString).toInt()
                            model.setCmpId(StringOrNumber.Int(cmpId))
                        }
                        "vendorListVersion" -> {
                            val vendorListVersion = IntEncoder.decode(bitLength, binaryString).toInt()
                            model.setVendorListVersion(StringOrNumber.Int(vendorListVersion))
                        }
                        "isServiceSpecific" -> {
                            val isServiceSpecific = BooleanEncoder.decode(binaryString)
                            model.setIsServiceSpecific(isServiceSpecific)
                        }
                        "useNonStandardStacks" -> {
                            val useNonStandardStacks = BooleanEncoder.decode(binaryString)
                            model.setUseNonStandardStacks(useNonStandardStacks)
                        }
                        "publisherCustomConsents" -> {
                            val decodedRestrictions = FixedVectorEncoder.decode(binaryString, bitLength)
                            model.setPublisherCustomConsents(decodedRestrictions)
                        }
                        "purposeOneTreatment" -> {
                            val purposeOneTreatment = BooleanEncoder.decode(binaryString)
                            model.setPurposeOneTreatment(purposeOneTreatment)
                        }
                        "publisherCountryCode" -> {
                            val publisherCountryCode = LangEncoder.decode(bitLength, binaryString)
                            model.setPublisherCountryCode(publisherCountryCode)
                        }
                        "consentLanguage" -> {
                            val consentLanguage = LangEncoder.decode(bitLength, binaryString)
                            model.setConsentLanguage(consentLanguage)
                        }
                        "created" -> {
                            val created = DateEncoder.decode(bitLength, binaryString)
                            model.setCreated(created)
                        }
                        "lastUpdated" -> {
                            val lastUpdated = DateEncoder.decode(bitLength, binaryString)
                            model.setLastUpdated(lastUpdated)
                        }
                        "purposeConsents" -> {
                            val purposeConsents = FixedVectorEncoder.decode(binaryString, bitLength)
                            model.setPurposeConsents(purposeConsents)
                        }
                        "purposeLegitimateInterests" -> {
                            val purposeLegitimateInterests = FixedVectorEncoder.decode(binaryString, bitLength)
                            model.setPurposeLegitimateInterests(purposeLegitimateInterests)
                        }
                        "specialFeatureOptins" -> {
                            val specialFeatureOptins = FixedVectorEncoder.decode(binaryString, bitLength)
                            model.setSpecialFeatureOptins(specialFeatureOptins)
                        }
                        "publisherConsents" -> {
                            val publisherConsents = FixedVectorEncoder.decode(binaryString, bitLength)
                            model.setPublisherConsents(publisherConsents)
                        }
                        "publisherLegitimateInterests" -> {
                            val publisherLegitimateInterests = FixedVectorEncoder.decode(binaryString, bitLength)
                            model.setPublisherLegitimateInterests(publisherLegitimateInterests)
                        }
                        "publisherCustomLegitimateInterests" -> {
                            val publisherCustomLegitimateInterests = FixedVectorEncoder.decode(binaryString, bitLength)
                            model.setPublisherCustomLegitimateInterests(
                                publisherCustomLegitimateInterests
                            )
                        }
                        "numCustomPurposes" -> {
                            // This value becomes the width later used for the publisher custom
                            // purpose vectors; for example, 3 makes each of them read exactly 3
                            // bits and advance the cursor by 3.
                            val numCustomPurposes = IntEncoder.decode(bitLength, binaryString).toInt()

                            // A negative count is rejected with TCModelError, since it would
                            // otherwise be used as a bit width.
                            if (numCustomPurposes < 0)
                            {
                                throw TCModelError(StringOrNumber.Int(numCustomPurposes), "numCustomPurposes")
                            }

                            model.numCustomPurposes = numCustomPurposes
                        }
                        "vendorConsents" -> {
                            // Vendor vectors carry their own encoding and length, so the whole
                            // remainder of the segment is handed over; the bitLength of the stored
                            // vector later tells how much was used.
                            val vendorConsents = VendorVectorEncoder.decode(binaryString)
                            model.setVendorConsents(vendorConsents)
                        }
                        "vendorLegitimateInterests" -> {
                            val vendorLegitimateInterests = VendorVectorEncoder.decode(binaryString)
                            model.setVendorLegitimateInterests(vendorLegitimateInterests)
                        }
                        "vendorsDisclosed" -> {
                            val vendorsDisclosed = VendorVectorEncoder.decode(binaryString)
                            model.setVendorsDisclosed(vendorsDisclosed)
                        }
                        "vendorsAllowed" -> {
                            val vendorsAllowed = VendorVectorEncoder.decode(binaryString)
                            model.setVendorsAllowed(vendorsAllowed)
                        }
                        "publisherRestrictions" -> {
                            // The layout parsed here is a numRestrictions count, then for each
                            // restriction a purposeId, a restrictionType and a numEntries count.
                            // After that come that many vendor entries, each holding a range flag,
                            // a start vendorId and, only for ranges, an end vendorId.
                            val decodedPurposeRestrictionVector = PurposeRestrictionVector()
                            val numberRestrictionMaxBitLength = BitLength.numRestrictions.integer

                            val numberOfRestrictions = IntEncoder.decode(numberRestrictionMaxBitLength,
                                readBits(binaryString, 0, numberRestrictionMaxBitLength)).toInt()

                            // Offset into binaryString, which begins at this field's start, so
                            // after the loop it equals the total bits the field used, count header
                            // included.
                            var restrictionOffset = numberRestrictionMaxBitLength
                            for (j in 0 until numberOfRestrictions) {
                                val purposeId = IntEncoder.decode(
                                    BitLength.purposeId.integer,
                                    readBits(binaryString, restrictionOffset,
                                        restrictionOffset + BitLength.purposeId.integer)).toInt()
                                val rawRestrictionType = IntEncoder.decode(
                                    BitLength.restrictionType.integer,
                                    readBits(binaryString, restrictionOffset + BitLength.purposeId.integer,
                                        restrictionOffset + BitLength.purposeId.integer + BitLength.restrictionType.integer)).toInt()
                                val restrictionType = RestrictionType.Companion.decode(rawRestrictionType)
                                val restriction = PurposeRestriction(purposeId, restrictionType)
                                // One PurposeRestriction object is built per restriction and
                                // shared by every vendor listed under it.
                                restrictionOffset += BitLength.purposeId.integer + BitLength.restrictionType.integer

                                val numberOfRangeEntries = IntEncoder.decode(
                                    BitLength.numEntries.integer,
                                    readBits(binaryString, restrictionOffset,
                                        restrictionOffset + BitLength.numEntries.integer)).toInt()
                                restrictionOffset += BitLength.numEntries.integer

                                // A single-vendor entry takes anyBoolean plus vendorId bits, and a
                                // range entry takes one more vendorId on top of that.
                                for (k in 0 until numberOfRangeEntries) {
                                    val RangeEntry_isRangeFlag = BooleanEncoder.decode(
                                        readBits(binaryString, restrictionOffset,
                                            restrictionOffset + BitLength.anyBoolean.integer))
                                    restrictionOffset += BitLength.anyBoolean.integer
                                    val RangeEntry_CurrentEntry_startVendorId = IntEncoder.decode(
                                        BitLength.vendorId.integer,
                                        readBits(
                                            binaryString,
                                            restrictionOffset,
                                            restrictionOffset + BitLength.vendorId.integer
                                        )
                                    ).toInt()
                                    restrictionOffset += BitLength.vendorId.integer
                                    if (RangeEntry_isRangeFlag) {
                                        val RangeEntry_CurrentEntry_endVendorId = IntEncoder.decode(
                                            BitLength.vendorId.integer,
                                            readBits(
                                                binaryString,
                                                restrictionOffset,
                                                restrictionOffset + BitLength.vendorId.integer,
                                            )
                                        ).toInt()
                                        restrictionOffset += BitLength.vendorId.integer
                                        // A reversed range is rejected; an end equal to the start
                                        // adds just that one vendor.
                                        if (RangeEntry_CurrentEntry_endVendorId < RangeEntry_CurrentEntry_startVendorId) {
                                            throw DecodingError("Invalid RangeEntry: endVendorId " + RangeEntry_CurrentEntry_endVendorId + " is less than " + RangeEntry_CurrentEntry_startVendorId)
                                        }
                                        // Ranges are expanded vendor by vendor; for example, start
                                        // 3 and end 5 add vendors 3, 4 and 5 with the same
                                        // restriction.
                                        for (vendorId in RangeEntry_CurrentEntry_startVendorId..RangeEntry_CurrentEntry_endVendorId) {
                                            decodedPurposeRestrictionVector.add(vendorId, restriction)
                                        }
                                    } else {
                                        decodedPurposeRestrictionVector.add(RangeEntry_CurrentEntry_startVendorId, restriction)
                                    }
                                }
                            }

                            // Stores the consumed width on the vector so the cursor advance below,
                            // which reads it back from the model, moves exactly past this field.
                            decodedPurposeRestrictionVector.bitLength = restrictionOffset
                            model.setPublisherRestrictions(decodedPurposeRestrictionVector)
                        }
                        else -> {
                            throw DecodingError("Unable to set decoded version of the key: $field")
                        }
                    }

                    // Fixed-width fields and numCustomPurposes-sized fields advance by the width
                    // they were read with.
                    if (bitLengthForField != null) {
                        startIndex += bitLength
                    } else {
                        // Fields that were read to the end of the segment advance by the bitLength
                        // of the value now stored in the model, so the next field starts right
                        // after the bits actually consumed. Any other property type cannot be
                        // measured this way, so decoding stops.
                        val fieldPropertyType = model.propType(field)
                        val increaseLength = when (fieldPropertyType) {
                            is TCModelPropType.Vector -> {
                                val vector = fieldPropertyType.vector
                                vector.bitLength
                            }
                            is TCModelPropType.PurposeRestrictionVector -> {
                                val vector = fieldPropertyType.restrictions
                                vector.bitLength
                            }
                            else -> {
                                throw DecodingError("Unable to increase bitLength for key: $field")
                            }
                        }

                        startIndex += increaseLength
                    }
                }
                // This is set after each fully decoded segment. A failure in any segment throws
                // instead of returning, although the model may already hold values set before the
                // failure.
                decodedTCModel = model
            }
            return decodedTCModel ?: throw DecodingError("Unable to decode given TCModel")
        }
    }
}
