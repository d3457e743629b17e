/*
 * Answers IndexMapper lookups for sixteen kinds of dex item, each backed by a table of recorded
 * before-to-after values and a set of marked before values. put methods fill the tables; mark
 * methods fill the sets and ignore negative input. Every map method applies the same order: a
 * recorded value wins, else a marked non-negative input gives -1, else the input comes back
 * unchanged. Lookups never modify either structure, so each result reflects only what was recorded
 * or marked before the call.
 */
package dex.transform;

public class DexIndexMapping extends IndexMapper {
    /**
     * One table per kind; DexCodeTransformer reaches the type, string, type-list, field, proto,
     * method and annotation tables through its kind switch.
     */
    private final sparse.IndexValueMap typeIndexMap = new sparse.IndexValueMap();
    private final sparse.IndexValueMap stringIndexMap = new sparse.IndexValueMap();
    private final sparse.IndexValueMap typeListIndexMap = new sparse.IndexValueMap();
    private final sparse.IndexValueMap fieldIndexMap = new sparse.IndexValueMap();
    private final sparse.IndexValueMap protoIndexMap = new sparse.IndexValueMap();
    private final sparse.IndexValueMap methodIndexMap = new sparse.IndexValueMap();
    /**
     * Public, unlike the other tables, so code outside this class can read or change it directly,
     * not only through putAnnotationIndex.
     */
    public final sparse.IndexValueMap annotationIndexMap = new sparse.IndexValueMap();
    private final sparse.IndexValueMap callSiteIndexMap = new sparse.IndexValueMap();

    /**
     * Second group of tables, read by the lookups for encoded arrays, code offsets, debug info,
     * annotation sets, class defs, field and method annotations, and method handles.
     */
    private final sparse.IndexValueMap encodedArrayIndexMap = new sparse.IndexValueMap();
    private final sparse.IndexValueMap codeOffsetMap = new sparse.IndexValueMap();
    private final sparse.IndexValueMap debugInfoMap = new sparse.IndexValueMap();
    private final sparse.IndexValueMap annotationSetMap = new sparse.IndexValueMap();
    private final sparse.IndexValueMap classDefIndexMap = new sparse.IndexValueMap();
    private final sparse.IndexValueMap fieldAnnotationMap = new sparse.IndexValueMap();
    private final sparse.IndexValueMap methodAnnotationMap = new sparse.IndexValueMap();
    private final sparse.IndexValueMap methodHandleMap = new sparse.IndexValueMap();

    /**
     * One flag set per kind, paired by name with a table above; a flag is consulted only when its
     * table has no entry.
     */
    private final sparse.IndexFlagSet typeIndexFlags = new sparse.IndexFlagSet();
    private final sparse.IndexFlagSet stringIndexFlags = new sparse.IndexFlagSet();
    private final sparse.IndexFlagSet typeListIndexFlags = new sparse.IndexFlagSet();
    private final sparse.IndexFlagSet fieldIndexFlags = new sparse.IndexFlagSet();
    private final sparse.IndexFlagSet protoIndexFlags = new sparse.IndexFlagSet();
    private final sparse.IndexFlagSet methodIndexFlags = new sparse.IndexFlagSet();
    private final sparse.IndexFlagSet annotationIndexFlags = new sparse.IndexFlagSet();
    private final sparse.IndexFlagSet callSiteIndexFlags = new sparse.IndexFlagSet();

    private final sparse.IndexFlagSet encodedArrayFlags = new sparse.IndexFlagSet();
    private final sparse.IndexFlagSet codeOffsetFlags = new sparse.IndexFlagSet();
    private final sparse.IndexFlagSet debugInfoFlags = new sparse.IndexFlagSet();
    private final sparse.IndexFlagSet annotationSetFlags = new sparse.IndexFlagSet();
    private final sparse.IndexFlagSet classDefIndexFlags = new sparse.IndexFlagSet();
    private final sparse.IndexFlagSet fieldAnnotationFlags = new sparse.IndexFlagSet();
    private final sparse.IndexFlagSet methodAnnotationFlags = new sparse.IndexFlagSet();
    private final sparse.IndexFlagSet methodHandleFlags = new sparse.IndexFlagSet();

    //------------------public interface for manipulating mapping info.------------------//

    public void putEncodedArrayIndex(int beforeMapIndex, int afterMapIndex) {
        // put methods take any int key, negative included, with no check; a negative key stored
        // here is found by the lookup like any other.
        encodedArrayIndexMap.put(beforeMapIndex, afterMapIndex);
    }

    public void putCodeOffsetIndex(int beforeMapIndex, int afterMapIndex) {
        codeOffsetMap.put(beforeMapIndex, afterMapIndex);
    }

    public void putDebugInfoIndex(int beforeMapIndex, int afterMapIndex) {
        debugInfoMap.put(beforeMapIndex, afterMapIndex);
    }

    public void putAnnotationSetIndex(int beforeMapIndex, int afterMapIndex) {
        annotationSetMap.put(beforeMapIndex, afterMapIndex);
    }

    public void putMethodIndex(int beforeMapIndex, int afterMapIndex) {
        // Read through mapMethodIndex for kind 7 operands and for the first index of
        // invoke-polymorphic instructions.
        methodIndexMap.put(beforeMapIndex, afterMapIndex);
    }

    public void putFieldAnnotationIndex(int beforeMapIndex, int afterMapIndex) {
        fieldAnnotationMap.put(beforeMapIndex, afterMapIndex);
    }

    public void putMethodHandleIndex(int beforeMapIndex, int afterMapIndex) {
        methodHandleMap.put(beforeMapIndex, afterMapIndex);
    }

    public void putMethodAnnotationIndex(int beforeMapIndex, int afterMapIndex) {
        methodAnnotationMap.put(beforeMapIndex, afterMapIndex);
    }

    public void putFieldIndex(int beforeMapIndex, int afterMapIndex) {
        // Read through mapFieldIndex for kind 5 operands.
        fieldIndexMap.put(beforeMapIndex, afterMapIndex);
    }

    public void putAnnotationIndex(int beforeMapIndex, int afterMapIndex) {
        // Writes the public annotationIndexMap, the table kind 8 operands are looked up in.
        annotationIndexMap.put(beforeMapIndex, afterMapIndex);
    }

    public void putProtoIndex(int beforeMapIndex, int afterMapIndex) {
        // Read for kind 4 operands and for the second index of invoke-polymorphic instructions.
        protoIndexMap.put(beforeMapIndex, afterMapIndex);
    }

    public void putTypeListIndex(int beforeMapIndex, int afterMapIndex) {
        // Read through mapTypeListIndex for kind 9 operands.
        typeListIndexMap.put(beforeMapIndex, afterMapIndex);
    }

    public void putClassDefIndex(int beforeMapIndex, int afterMapIndex) {
        classDefIndexMap.put(beforeMapIndex, afterMapIndex);
    }

    public void putTypeIndex(int beforeMapIndex, int afterMapIndex) {
        // Read through mapTypeIndex for kind 3 operands.
        typeIndexMap.put(beforeMapIndex, afterMapIndex);
    }

    public void putStringIndex(int beforeMapIndex, int afterMapIndex) {
        // Read through mapStringIndex for kind 2 operands.
        stringIndexMap.put(beforeMapIndex, afterMapIndex);
    }

    public void putCallSiteIndex(int beforeMapIndex, int afterMapIndex) {
        callSiteIndexMap.put(beforeMapIndex, afterMapIndex);
    }

    /**
     * Each mark method only sets a flag and never touches the table, so a put for the same key
     * still decides the lookup result.
     */
    public void markEncodedArray(int beforeMapIndex) {
        if (beforeMapIndex < 0) {
            // NO_INDEX value.
            return;
        }
        encodedArrayFlags.put(beforeMapIndex, true);
    }

    public void markCodeOffset(int beforeMapIndex) {
        if (beforeMapIndex < 0) {
            // NO_INDEX value.
            return;
        }
        codeOffsetFlags.put(beforeMapIndex, true);
    }

    public void markDebugInfo(int beforeMapIndex) {
        if (beforeMapIndex < 0) {
            // NO_INDEX value.
            return;
        }
        debugInfoFlags.put(beforeMapIndex, true);
    }

    public void markAnnotationSet(int beforeMapIndex) {
        if (beforeMapIndex < 0) {
            // NO_INDEX value.
            return;
        }
        annotationSetFlags.put(beforeMapIndex, true);
    }

    /**
     * Marking method 4 with no putMethodIndex(4, ...) makes mapMethodIndex(4) return -1.
     */
    public void markMethodIndex(int beforeMapIndex) {
        if (beforeMapIndex < 0) {
            // NO_INDEX value.
            return;
        }
        methodIndexFlags.put(beforeMapIndex, true);
    }

    public void markFieldAnnotation(int beforeMapIndex) {
        if (beforeMapIndex < 0) {
            // NO_INDEX value.
            return;
        }
        fieldAnnotationFlags.put(beforeMapIndex, true);
    }

    public void markMethodHandle(int beforeMapIndex) {
        if (beforeMapIndex < 0) {
            // NO_INDEX value.
            return;
        }
        methodHandleFlags.put(beforeMapIndex, true);
    }

    public void markMethodAnnotation(int beforeMapIndex) {
        if (beforeMapIndex < 0) {
            // NO_INDEX value.
            return;
        }
        methodAnnotationFlags.put(beforeMapIndex, true);
    }

    public void markFieldIndex(int beforeMapIndex) {
        if (beforeMapIndex < 0) {
            // NO_INDEX value.
            return;
        }
        fieldIndexFlags.put(beforeMapIndex, true);
    }

    public void markAnnotationIndex(int beforeMapIndex) {
        if (beforeMapIndex < 0) {
            // NO_INDEX value.
            return;
        }
        annotationIndexFlags.put(beforeMapIndex, true);
    }

    public void markProtoIndex(int beforeMapIndex) {
        if (beforeMapIndex < 0) {
            // NO_INDEX value.
            return;
        }
        protoIndexFlags.put(beforeMapIndex, true);
    }

    public void markTypeListIndex(int beforeMapIndex) {
        if (beforeMapIndex < 0) {
            // NO_INDEX value.
            return;
        }
        typeListIndexFlags.put(beforeMapIndex, true);
    }

    public void markClassDefIndex(int beforeMapIndex) {
        if (beforeMapIndex < 0) {
            // NO_INDEX value.
            return;
        }
        classDefIndexFlags.put(beforeMapIndex, true);
    }

    public void markTypeIndex(int beforeMapIndex) {
        if (beforeMapIndex < 0) {
            // NO_INDEX value.
            return;
        }
        typeIndexFlags.put(beforeMapIndex, true);
    }

    public void markStringIndex(int beforeMapIndex) {
        if (beforeMapIndex < 0) {
            // NO_INDEX value.
            return;
        }
        stringIndexFlags.put(beforeMapIndex, true);
    }

    public void markCallSiteIndex(int beforeMapIndex) {
        if (beforeMapIndex < 0) {
            // NO_INDEX value.
            return;
        }
        callSiteIndexFlags.put(beforeMapIndex, true);
    }

    //------------------implementations of details.------------------//

    @Override
    public int mapEncodedArrayIndex(int beforeMapIndex) {
        // Example: after putEncodedArrayIndex(5, 2) and markEncodedArray(7), inputs 5, 7, 9 and -1
        // give 2, -1, 9 and -1.
        int findIdx = encodedArrayIndexMap.indexOfKey(beforeMapIndex);
        // A negative position means the key is absent, so valueAt is only read with a non-negative
        // findIdx.
        if (findIdx < 0) {
            // The >= 0 test keeps negative inputs out of the flag set, matching the mark methods,
            // which never store them; an unrecorded negative input returns itself.
            if (beforeMapIndex >= 0 && encodedArrayFlags.get(beforeMapIndex)) {
                return -1;
            } else {
                // Indices nobody recorded or marked keep their old value.
                return beforeMapIndex;
            }
        } else {
            return encodedArrayIndexMap.valueAt(findIdx);
        }
    }

    /**
     * Offsets follow the same rule: an offset marked and never put maps to -1, and any other
     * unrecorded offset maps to itself.
     */
    @Override
    public int mapCodeOffsetIndex(int beforeMapIndex) {
        int findIdx = codeOffsetMap.indexOfKey(beforeMapIndex);
        if (findIdx < 0) {
            if (beforeMapIndex >= 0 && codeOffsetFlags.get(beforeMapIndex)) {
                return -1;
            } else {
                return beforeMapIndex;
            }
        } else {
            return codeOffsetMap.valueAt(findIdx);
        }
    }

    /**
     * Example: putDebugInfoIndex(40, 12) makes 40 map to 12, while 41, never recorded or marked,
     * maps to 41.
     */
    @Override
    public int mapDebugInfoIndex(int beforeMapIndex) {
        int findIdx = debugInfoMap.indexOfKey(beforeMapIndex);
        if (findIdx < 0) {
            if (beforeMapIndex >= 0 && debugInfoFlags.get(beforeMapIndex)) {
                return -1;
            } else {
                return beforeMapIndex;
            }
        } else {
            return debugInfoMap.valueAt(findIdx);
        }
    }

    /**
     * With nothing recorded or marked, every input is returned as is, so an empty mapping acts as
     * the identity.
     */
    @Override
    public int mapAnnotationSetIndex(int beforeMapIndex) {
        int findIdx = annotationSetMap.indexOfKey(beforeMapIndex);
        if (findIdx < 0) {
            if (beforeMapIndex >= 0 && annotationSetFlags.get(beforeMapIndex)) {
                return -1;
            } else {
                return beforeMapIndex;
            }
        } else {
            return annotationSetMap.valueAt(findIdx);
        }
    }

    /**
     * A -1 result for a marked method is handed by DexCodeTransformer to the visitor as the new
     * index.
     */
    @Override
    public int mapMethodIndex(int beforeMapIndex) {
        int findIdx = methodIndexMap.indexOfKey(beforeMapIndex);
        if (findIdx < 0) {
            if (beforeMapIndex >= 0 && methodIndexFlags.get(beforeMapIndex)) {
                return -1;
            } else {
                return beforeMapIndex;
            }
        } else {
            return methodIndexMap.valueAt(findIdx);
        }
    }

    /**
     * Same three-way rule, against fieldAnnotationMap and fieldAnnotationFlags.
     */
    @Override
    public int mapFieldAnnotationIndex(int beforeMapIndex) {
        int findIdx = fieldAnnotationMap.indexOfKey(beforeMapIndex);
        if (findIdx < 0) {
            if (beforeMapIndex >= 0 && fieldAnnotationFlags.get(beforeMapIndex)) {
                return -1;
            } else {
                return beforeMapIndex;
            }
        } else {
            return fieldAnnotationMap.valueAt(findIdx);
        }
    }

    /**
     * When a key is both put and marked the put wins: putMethodHandleIndex(2, 0) plus
     * markMethodHandle(2) maps 2 to 0.
     */
    @Override
    public int mapMethodHandleIndex(int beforeMapIndex) {
        int findIdx = methodHandleMap.indexOfKey(beforeMapIndex);
        if (findIdx < 0) {
            if (beforeMapIndex >= 0 && methodHandleFlags.get(beforeMapIndex)) {
                return -1;
            } else {
                return beforeMapIndex;
            }
        } else {
            return methodHandleMap.valueAt(findIdx);
        }
    }

    /**
     * Same rule with methodAnnotationMap and methodAnnotationFlags; a negative input skips the
     * flag lookup.
     */
    @Override
    public int mapMethodAnnotationIndex(int beforeMapIndex) {
        int findIdx = methodAnnotationMap.indexOfKey(beforeMapIndex);
        if (findIdx < 0) {
            if (beforeMapIndex >= 0 && methodAnnotationFlags.get(beforeMapIndex)) {
                return -1;
            } else {
                return beforeMapIndex;
            }
        } else {
            return methodAnnotationMap.valueAt(findIdx);
        }
    }

    /**
     * Reached from DexCodeTransformer for kind 5 operands.
     */
    @Override
    public int mapFieldIndex(int beforeMapIndex) {
        int findIdx = fieldIndexMap.indexOfKey(beforeMapIndex);
        if (findIdx < 0) {
            if (beforeMapIndex >= 0 && fieldIndexFlags.get(beforeMapIndex)) {
                return -1;
            } else {
                return beforeMapIndex;
            }
        } else {
            return fieldIndexMap.valueAt(findIdx);
        }
    }

    /**
     * Reads the public annotationIndexMap, so entries written to it directly, not through
     * putAnnotationIndex, count here too.
     */
    @Override
    public int mapAnnotationIndex(int beforeMapIndex) {
        int findIdx = annotationIndexMap.indexOfKey(beforeMapIndex);
        if (findIdx < 0) {
            if (beforeMapIndex >= 0 && annotationIndexFlags.get(beforeMapIndex)) {
                return -1;
            } else {
                return beforeMapIndex;
            }
        } else {
            return annotationIndexMap.valueAt(findIdx);
        }
    }

    /**
     * Reached for kind 4 operands and for the proto index of invoke-polymorphic instructions.
     */
    @Override
    public int mapProtoIndex(int beforeMapIndex) {
        int findIdx = protoIndexMap.indexOfKey(beforeMapIndex);
        if (findIdx < 0) {
            if (beforeMapIndex >= 0 && protoIndexFlags.get(beforeMapIndex)) {
                return -1;
            } else {
                return beforeMapIndex;
            }
        } else {
            return protoIndexMap.valueAt(findIdx);
        }
    }

    /**
     * Reached for kind 9 operands.
     */
    @Override
    public int mapTypeListIndex(int beforeMapIndex) {
        int findIdx = typeListIndexMap.indexOfKey(beforeMapIndex);
        if (findIdx < 0) {
            if (beforeMapIndex >= 0 && typeListIndexFlags.get(beforeMapIndex)) {
                return -1;
            } else {
                return beforeMapIndex;
            }
        } else {
            return typeListIndexMap.valueAt(findIdx);
        }
    }

    /**
     * Same rule against classDefIndexMap and classDefIndexFlags.
     */
    @Override
    public int mapClassDefIndex(int beforeMapIndex) {
        int findIdx = classDefIndexMap.indexOfKey(beforeMapIndex);
        if (findIdx < 0) {
            if (beforeMapIndex >= 0 && classDefIndexFlags.get(beforeMapIndex)) {
                return -1;
            } else {
                return beforeMapIndex;
            }
        } else {
            return classDefIndexMap.valueAt(findIdx);
        }
    }

    /**
     * Reached for kind 3 operands; putTypeIndex(1, 6) makes type 1 map to 6.
     */
    @Override
    public int mapTypeIndex(int beforeMapIndex) {
        int findIdx = typeIndexMap.indexOfKey(beforeMapIndex);
        if (findIdx < 0) {
            if (beforeMapIndex >= 0 && typeIndexFlags.get(beforeMapIndex)) {
                return -1;
            } else {
                return beforeMapIndex;
            }
        } else {
            return typeIndexMap.valueAt(findIdx);
        }
    }

    /**
     * Reached for kind 2 operands; putStringIndex(3, 10) with markStringIndex(3) still maps 3 to
     * 10.
     */
    @Override
    public int mapStringIndex(int beforeMapIndex) {
        int findIdx = stringIndexMap.indexOfKey(beforeMapIndex);
        if (findIdx < 0) {
            if (beforeMapIndex >= 0 && stringIndexFlags.get(beforeMapIndex)) {
                return -1;
            } else {
                return beforeMapIndex;
            }
        } else {
            return stringIndexMap.valueAt(findIdx);
        }
    }

    /**
     * -1 comes back both for a marked call site and for an unrecorded input of -1.
     */
    @Override
    public int mapCallSiteIndex(int beforeMapIndex) {
        int findIdx = callSiteIndexMap.indexOfKey(beforeMapIndex);
        if (findIdx < 0) {
            if (beforeMapIndex >= 0 && callSiteIndexFlags.get(beforeMapIndex)) {
                return -1;
            } else {
                return beforeMapIndex;
            }
        } else {
            return callSiteIndexMap.valueAt(findIdx);
        }
    }
}
