// Stand-in for the host chat app's memory report message: one reading of the process's memory
// (sizes in kB for the VM and PSS figures, bytes for the heaps).
package pb;

public final class MemoryReport {
    public final Detail detail = new Detail();

    public static final class Detail {
        public int type;
        public int vmSize;
        public long nativeHeapSize;
        public long nativeHeapAllocatedSize;
        public long javaHeapUsed;
        public int totalPss;
        public int graphics;
        public int summaryNativeHeap;
        public int pssSum;

        @Override
        public String toString() {
            return "type=" + type + " vmSize=" + vmSize + " nativeHeap=" + nativeHeapSize + "/" + nativeHeapAllocatedSize
                    + " javaHeapUsed=" + javaHeapUsed + " totalPss=" + totalPss + " graphics=" + graphics
                    + " summaryNativeHeap=" + summaryNativeHeap + " pssSum=" + pssSum;
        }
    }
}
