/*
 * Rewrites an array of dex code units so their index operands point at the renumbered entries an
 * IndexMapper supplies. transform reads the instructions in two accept calls through
 * IndexRewriter. The first feeds an InstructionPrepass; the second feeds an InstructionWriter that
 * emits into an in-memory output and is given that same prepass. IndexRewriter changes only the
 * index operand, choosing the mapper method from the instruction's index kind, and hands every
 * other operand on unchanged.
 */
package dex.transform;

import com.tencent.tinker.android.dex.DexException;

import java.io.EOFException;

import instruction.InstructionPrepass;
import instruction.InstructionReader;
import instruction.InstructionVisitor;
import instruction.InstructionWriter;
import instruction.ShortArrayCodeInput;
import instruction.ShortArrayCodeOutput;

public final class DexCodeTransformer {

    /**
     * Read by every IndexRewriter, which as an inner class reaches this field directly.
     */
    private final IndexMapper indexMapper;

    public DexCodeTransformer(IndexMapper mapper) {
        indexMapper = mapper;
    }

    /**
     * A null array fails at codes.length. Only EOFException from the reader becomes a
     * DexException; an IllegalArgumentException from remapIndex propagates as is.
     */
    public short[] transform(short[] codes)
            throws DexException {

        // Sized from the input length; the returned array comes from this output.
        final ShortArrayCodeOutput memoryInsnWriter = new ShortArrayCodeOutput(
                codes.length
        );

        final InstructionPrepass noneStubInsnWriter =
                new InstructionPrepass();

        // Writes into the memory output and is handed the same prepass object that the first
        // accept call visits.
        final InstructionWriter shorendInsnWriter = new InstructionWriter(
                memoryInsnWriter, noneStubInsnWriter
        );

        final InstructionReader dexCodeReader = new InstructionReader(new ShortArrayCodeInput(codes));
        try {
            // Order matters: the prepass sees every rewritten instruction first, and swapping
            // these two lines would run the writer before the prepass had visited anything.
            dexCodeReader.accept(new IndexRewriter(noneStubInsnWriter));
            dexCodeReader.accept(new IndexRewriter(shorendInsnWriter));
        } catch (EOFException ex) {
            // Callers see running out of input as a DexException wrapping the EOFException.
            throw new DexException(ex);
        }

        return memoryInsnWriter.getArray();
    }

    /**
     * Each override passes its instruction to the InstructionVisitor base, built around the
     * visitor given to the constructor, with only the index replaced.
     */
    private final class IndexRewriter extends InstructionVisitor {

        IndexRewriter(InstructionVisitor rawCodeVisitor) {
            super(rawCodeVisitor);
        }

        /**
         * Picks the mapper method by indexKind; for example kind 2 with index 14 returns
         * mapStringIndex(14). Kinds without a case come back unchanged. Kind 6 throws, and the
         * invoke-polymorphic overrides map their method and proto indices directly instead.
         */
        private int remapIndex(int origIndex, int indexKind) {
            switch (indexKind) {
                case 2:
                    return indexMapper.mapStringIndex(origIndex);
                case 3:
                    return indexMapper.mapTypeIndex(origIndex);
                case 4:
                    return indexMapper.mapProtoIndex(origIndex);
                case 5:
                    return indexMapper.mapFieldIndex(origIndex);
                case 6:
                    throw new IllegalArgumentException("METHOD_AND_PROTO_REF should not use this method to do transform.");
                case 7:
                    return indexMapper.mapMethodIndex(origIndex);
                case 8:
                    return indexMapper.mapAnnotationIndex(origIndex);
                case 9:
                    return indexMapper.mapTypeListIndex(origIndex);
                default:
                    return origIndex;
            }
        }

        /**
         * The same pattern holds for every register-count variant: only index is remapped, and
         * indexKind, target, literal and registers pass through untouched.
         */
        @Override
        public void visitFiveRegisterInsn(int paramCount, int opcode, int index, int indexKind, int target, long literal, int a, int b, int c, int d, int e) {
            super.visitFiveRegisterInsn(paramCount, opcode,
                    remapIndex(index, indexKind), indexKind,
                    target, literal, a, b, c, d, e);
        }

        @Override
        public void visitFourRegisterInsn(int paramCount, int opcode, int index, int indexKind, int target, long literal, int a, int b, int c, int d) {
            super.visitFourRegisterInsn(paramCount, opcode,
                    remapIndex(index, indexKind), indexKind,
                    target, literal, a, b, c, d);
        }

        /**
         * The first index is always mapped as a method and the second always as a proto,
         * whatever indexKind says.
         */
        @Override
        public void visitInvokePolymorphicInsn(int paramCount, int opcode, int index, int indexKind, int secondIndex, int[] args) {
            super.visitInvokePolymorphicInsn(paramCount, opcode,
                    indexMapper.mapMethodIndex(index), indexKind,
                    indexMapper.mapProtoIndex(secondIndex), args);
        }

        @Override
        public void visitInvokePolymorphicRangeInsn(int paramCount, int opcode, int index, int indexKind, int a, int registerCount, int secondIndex) {
            // Like the non-range form, maps index as a method and secondIndex as a proto without
            // consulting indexKind, which is still forwarded unchanged.
            super.visitInvokePolymorphicRangeInsn(paramCount, opcode,
                    indexMapper.mapMethodIndex(index), indexKind,
                    a, registerCount, indexMapper.mapProtoIndex(secondIndex));
        }

        @Override
        public void visitOneRegisterInsn(int paramCount, int opcode, int index, int indexKind, int target, long literal, int a) {
            super.visitOneRegisterInsn(paramCount, opcode,
                    remapIndex(index, indexKind), indexKind,
                    target, literal, a);
        }

        @Override
        public void visitRegisterRangeInsn(int paramCount, int opcode, int index, int indexKind, int target, long literal, int a, int registerCount) {
            super.visitRegisterRangeInsn(paramCount, opcode,
                    remapIndex(index, indexKind), indexKind,
                    target, literal, a, registerCount);
        }

        @Override
        public void visitThreeRegisterInsn(int paramCount, int opcode, int index, int indexKind, int target, long literal, int a, int b, int c) {
            super.visitThreeRegisterInsn(paramCount, opcode,
                    remapIndex(index, indexKind), indexKind,
                    target, literal, a, b, c);
        }

        @Override
        public void visitTwoRegisterInsn(int paramCount, int opcode, int index, int indexKind, int target, long literal, int a, int b) {
            super.visitTwoRegisterInsn(paramCount, opcode,
                    remapIndex(index, indexKind), indexKind,
                    target, literal, a, b);
        }

        @Override
        public void visitZeroRegisterInsn(int paramCount, int opcode, int index, int indexKind, int target, long literal) {
            super.visitZeroRegisterInsn(paramCount, opcode,
                    remapIndex(index, indexKind), indexKind,
                    target, literal);
        }
    }

}
