/*
 * Parses a JVM class file held fully in memory. The constructor indexes every constant-pool entry,
 * then accept walks the rest of the file. accept reports the type descriptors of class-level
 * RuntimeVisibleAnnotations and, for each method, its access flags, name, descriptor and
 * local-variable names and slots to a ClassVisitor. All reads go through readUnsignedShort,
 * readInt and the cached readUtf8 over the shared buffer, so every offset must follow the
 * class-file layout exactly. stringCache fills lazily and persists across calls, while each accept
 * call allocates its own char buffer.
 */
package app.classfile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ClassReader {

    /**
     * The entire class file's bytes. Every offset used in this class indexes into this array.
     */
    public final byte[] buffer;
    public boolean parseAnnotations;//是否分析注释

    /**
     * Each offset points just past the tag byte, so for a Utf8 entry it lands on the entry's u2
     * byte length.
     */
    public final int[] constantOffsets;//每个常量内容在buffer中的偏移量
    public final String[] stringCache;//全部的常量字符串，缓存一下

    /**
     * Equals 3 plus the largest Utf8 byte length. Modified UTF-8 never decodes to more chars than
     * bytes, so a char buffer of this size holds any decoded string.
     */
    public final int charBufferSize;//UTF8常量的最大size
    public final int accessOffset; //常量池之后access_flags的偏移量

    public ClassReader(InputStream in, boolean parseAnnotations) throws IOException {
        this.parseAnnotations = parseAnnotations;
        final ByteArrayOutputStream chunks = new ByteArrayOutputStream();//字节变长流
        final byte[] buf = new byte[1024];//临时缓冲区
        int count = -1;
        //存到chunk里面
        while ((count = in.read(buf)) != -1) {
            if (count > 0)
                chunks.write(buf, 0, count);
        }
        // The stream is closed here, so callers must not use it afterwards.
        in.close();
        //chunks里面就有输入流全部字节内容
        buffer = chunks.toByteArray();
        // 10 = magic (4) + minor and major version (2 + 2) + constant_pool_count (2).
        int readOffset = 10;//第一个常量的偏移量

        //偏移8处是常量池数目constant_pool_count
        constantOffsets = new int[readUnsignedShort(8)];
        int constantPoolCount = constantOffsets.length;
        stringCache = new String[constantPoolCount];
        int maxUtf8Length = 0;
        int constantTag;//常量池的类型
        // Pool indices run from 1 to count - 1. Each pass records the content offset, then
        // advances readOffset by the entry's full size, tag included.
        for (int i = 1; i < constantPoolCount; i++) {
            constantOffsets[i] = readOffset + 1;//跳过tag，记录常量内容的偏移量
            constantTag = buffer[readOffset];
            // The default of 3 is the tag byte plus one u2 index, which fits the tags not listed
            // below, such as Class and String.
            int constantLength = 3;
            switch (constantTag) {
                // A Utf8 entry is a tag, a u2 length and that many bytes, so a 5-byte name gives 3
                // + 5 = 8, which also becomes the new maximum if larger.
                case 1: // CONSTANT_Utf8
                    //2字节长度，然后加一起
                    constantLength += readUnsignedShort(readOffset + 1);
                    if (constantLength > maxUtf8Length) {
                        maxUtf8Length = constantLength;
                    }
                    break;
                case 3: // CONSTANT_Integer
                case 4: // CONSTANT_Float
                case 9: // CONSTANT_Fieldref
                case 10: // CONSTANT_Methodref
                case 12: // CONSTANT_NameAndType
                case 17: // CONSTANT_Dynamic
                case 18: // CONSTANT_InvokeDynamic
                    // Tag plus either two u2 indices or one 4-byte value.
                    constantLength = 5;
                    break;
                case 5: // CONSTANT_Long
                case 6: // CONSTANT_Double
                    // Tag plus an 8-byte value.
                    constantLength = 9;
                    break;
                case 11: // CONSTANT_InterfaceMethodref
                    constantLength = 5;
                    break;
                case 15: // CONSTANT_MethodHandle
                    // Tag, one reference-kind byte and a u2 index.
                    constantLength = 4;
                    break;
            }

            //常量池index++，常量占用位置++（如果是long或double则i++）
            readOffset += constantLength;

            // Long and Double occupy two pool indices. The extra increment skips the second index,
            // which keeps offset 0 and a null cache slot.
            if (constantTag == 5 || constantTag == 6) {
                i++;
            }

        }
        charBufferSize = maxUtf8Length;
        accessOffset = readOffset;//常量池之后access_flags的偏移量
    }


    /**
     * @param classVisitor 接口，（外部）处理各个信息的接口
     */
    public void accept(final ClassVisitor classVisitor) {
        char[] charBuffer = new char[charBufferSize];//临时缓冲区，大小为最长的UTF8常量
        int runtimeVisibleAnnotationsOffset = 0;//记录分析注释的偏移量address
        // Only the class-level attribute table is searched, stopping at the first
        // RuntimeVisibleAnnotations. If none is found the offset stays 0 and no annotation is
        // visited later.
        if (parseAnnotations) {
            int AttributesOffset = getAttributesOffset();//属性的开始地址
            int attributesCount = readUnsignedShort(AttributesOffset);

            AttributesOffset += 2;//因为2个字节是counter

            //runtimeVisibleAnnotationsOffset！=0 == @RuntimeVisibleAnnotations
            while (attributesCount > 0) {
                String name = readUtf8(AttributesOffset, charBuffer);//拿attribute_name_index到name
                if ("RuntimeVisibleAnnotations".equals(name)) {
                    runtimeVisibleAnnotationsOffset = AttributesOffset + 6;//跳过attribute_name_index和attribute_length
                    break;
                }
                int Length = readInt(AttributesOffset + 2);// attribute_length/u4
                AttributesOffset += 6 + Length;//6是2+4（写到了attribute_name_index + attribute_length）
                --attributesCount;
            }
        }

        // After the pool come access_flags, this_class and super_class at 2 bytes each, so
        // interfaces_count sits at accessOffset + 6 and the table at + 8.
        int InterfacesCount = readUnsignedShort(accessOffset + 6);//接口数目/6是access_flag this_class super_class
        int Interfaces = accessOffset + 8;//偏移量到了接口的地址

        // Steps past the interface table 2 bytes per entry. With 3 interfaces the pointer moves
        // from accessOffset + 8 to + 14, where fields_count sits.
        while (InterfacesCount > 0) {
            InterfacesCount--;
            Interfaces += 2;
        }
        //字段的数目u2
        int fieldCount = readUnsignedShort(Interfaces);
        Interfaces += 2;
        int fieldPtr = Interfaces;

        //遍历条目数
        while (fieldCount > 0) {
            // Each field_info is access, name, descriptor and attributes_count (8 bytes), followed
            // by attributes that each have a 6-byte header plus attribute_length bytes.
            int attributesCount = readUnsignedShort(fieldPtr + 6);//字段的属性数目
            fieldPtr += 8;//跳过access_flags、name_index、descriptor_index、attributes_count

            //遍历条目的属性
            while (attributesCount > 0) {
                int Length = readInt(fieldPtr + 2);//attribute_length == u4
                fieldPtr += 6 + Length;//跳过属性头和属性内容
                --attributesCount;
            }
            --fieldCount;
        }

        int methodCount = readUnsignedShort(fieldPtr);//methods_count
        fieldPtr += 2;

        // Methods share the field_info layout, so the same skip applies.
        while (methodCount > 0) {
            int attributesCount = readUnsignedShort(fieldPtr + 6);//attributes_count
            for (fieldPtr += 8; attributesCount > 0; attributesCount--) {
                int Length = readInt(fieldPtr + 2);//attribute_length == u4
                fieldPtr += 6 + Length;//跳过属性头和属性内容
            }
            --methodCount;
        }

        // Class attributes follow the methods. This pass only moves fieldPtr past them.
        int ClassAttributesCount = readUnsignedShort(fieldPtr);//属性的数目
        fieldPtr += 2;

        while (ClassAttributesCount > 0) {
            int Length = readInt(fieldPtr + 2);//attribute_length
            fieldPtr += 6 + Length;//2字节名字索引+4字节长度
            --ClassAttributesCount;
        }
        // methodCount is reused as the annotation counter. Each annotation begins with a u2 type
        // index, so readUtf8 at its start yields the type descriptor, and skipAnnotation then
        // moves to the next annotation.
        if (runtimeVisibleAnnotationsOffset != 0) {
            methodCount = readUnsignedShort(runtimeVisibleAnnotationsOffset);//注解数目
            runtimeVisibleAnnotationsOffset += 2;//u2 num_annotations
            while (methodCount > 0) {
                String str = readUtf8(runtimeVisibleAnnotationsOffset, charBuffer);
                classVisitor.visitAnnotation(str);
                runtimeVisibleAnnotationsOffset = skipAnnotation(runtimeVisibleAnnotationsOffset);

                --methodCount;
            }
        }

        // Recomputes the fields_count position from the header, as getAttributesOffset does, then
        // skips every field again to reach methods_count.
        fieldPtr = accessOffset + 8 + 2 * readUnsignedShort(accessOffset + 6);
        fieldCount = readUnsignedShort(fieldPtr);
        fieldPtr += 2;

        // This variable is used to store the offset of each field as it is parsed.
        int fieldOffset;

        // Loop through all fields.
        while (fieldCount > 0) {
            fieldOffset = fieldPtr;

            int attributesCount = readUnsignedShort(fieldPtr + 6);  // Number of field attributes.
            fieldOffset += 8;

            // Loop through the field attribute_info structures.
            while (attributesCount > 0) {
                int Length = readInt(fieldOffset + 2);//属性的长度

                fieldOffset += 6 + Length;//同上
                --attributesCount;
            }
            --fieldCount;


            fieldPtr = fieldOffset;
        }

        methodCount = readUnsignedShort(fieldPtr);
        fieldPtr += 2;


        // Parse the methods (i.e. visit them with the given ClassVisitor).

        while (methodCount > 0) {
            // readMethod returns the offset just past the method_info it parsed, which is where
            // the next method begins, so methods are read strictly in file order.
            fieldPtr = readMethod(classVisitor, charBuffer, fieldPtr);

            --methodCount;
        }
    }

    /**
     * @return 类属性attributes_count的偏移量
     */
    public final int getAttributesOffset() {
        // offset始终指向当前条目之前2个字节
        int offset = accessOffset + 8 + readUnsignedShort(accessOffset + 6) * 2;
        // 跳过字段
        for (int fieldCount = readUnsignedShort(offset); fieldCount > 0; fieldCount--) {
            // With offset two bytes before a field, that field's attributes_count is at offset + 8
            // and its first attribute length at offset + 12. Adding length + 6 keeps the same
            // relation for the next attribute.
            for (int attributesCount = readUnsignedShort(offset + 8); attributesCount > 0; attributesCount--) {
                offset += readInt(offset + 12) + 6;
            }
            // Moves past the 8-byte field header, leaving offset two bytes before the next field
            // or, after the last field, two bytes before methods_count.
            offset += 8;
        }
        offset += 2;
        // 跳过方法
        for (int methodCount = readUnsignedShort(offset); methodCount > 0; methodCount--) {
            for (int attributesCount = readUnsignedShort(offset + 8); attributesCount > 0; attributesCount--) {
                offset += readInt(offset + 12) + 6;
            }
            offset += 8;
        }
        // Lands on the class attributes_count. For a class with no fields or methods the result is
        // accessOffset + 8 + 2 × interfaces + 4.
        offset += 2;
        return offset;
    }

    public final int readInt(final int offset) {
        byte[] buffer1 = buffer;
        // Combines four bytes big-endian, most significant first, as class files store them.
        return ((buffer1[offset] & 0xFF) << 24)
                | ((buffer1[offset + 1] & 0xFF) << 16)
                | ((buffer1[offset + 2] & 0xFF) << 8)
                | (buffer1[offset + 3] & 0xFF);
    }

    /**
     * 读完整个method_info
     * @param classVisitor 接收方法信息的接口
     * @param charBuffer   临时缓冲区
     * @param methodOffset method_info的偏移量
     * @return 下一个方法的偏移量
     */
    public final int readMethod(final ClassVisitor classVisitor, final char[] charBuffer, final int methodOffset) {
        int methodPtr = methodOffset;

        // A method_info begins with access_flags, name_index and descriptor_index, and both
        // indices are resolved through readUtf8.
        int accessFlag = readUnsignedShort(methodPtr);//access/ flags
        String name = readUtf8(methodPtr + 2, charBuffer);//方法的名字和描述符
        String desc = readUtf8(methodPtr + 4, charBuffer);


        int attributesCount = readUnsignedShort(methodPtr + 6);//方法属性数目

        methodPtr += 8;

        // 遍历属性，记录Code属性的地址
        String attrName;
        int len;
        int code = 0;

        // Walks every method attribute to find the end of the method_info. Only the content offset
        // of an attribute named Code is kept, and if several are present the last one wins.
        while (attributesCount > 0) {
            // 读出方法属性
            attrName = readUtf8(methodPtr, charBuffer);
            len = readInt(methodPtr + 2);
            methodPtr += 6;

            if (attrName.equals("Code")) {
                code = methodPtr;
            }

            methodPtr += len;
            --attributesCount;
        }
        // visitMethod is called for every method. A null MethodVisitor, or no Code attribute (code
        // still 0), skips the local-variable pass.
        MethodVisitor mv = classVisitor.visitMethod(accessFlag, name, desc);

        if (mv != null && code != 0) {
            // 跳转到code地址 读Code属性的maxstacks,maxlocal

            // 读code长度
            len = readInt(code + 4);
            // Code content starts with max_stack and max_locals (2 bytes each), then code_length
            // at + 4, so the bytecode starts at + 8.
            code += 8;

            // 跳过code
            code += len;

            // 读exceptionTable len,exceptionTable的数据不分析
            len = readUnsignedShort(code);
            code += 2;
            while (len > 0) {
                // Each exception_table entry is four u2 values, 8 bytes in all.
                code += 8;
                --len;
            }

            int attributesCountTemp = readUnsignedShort(code);
            code += 2;

            // 读属性
            attributesCount = attributesCountTemp;
            int localVariableTableOffset = 0;
            int localVariableTypeTableOffset = 0;
            // Scans the Code attribute's own attributes and records where the LocalVariableTable
            // and LocalVariableTypeTable contents begin, just past their 6-byte headers.
            while (attributesCount > 0) {
                attrName = readUtf8(code, charBuffer);
                if (attrName.equals("LocalVariableTable")) {
                    localVariableTableOffset = 6 + code;
                } else if (attrName.equals("LocalVariableTypeTable")) {
                    localVariableTypeTableOffset = 6 + code;
                }
                code += 6 + readInt(code + 2);
                --attributesCount;
            }

            // 读LocalVariableTable
            if (localVariableTableOffset != 0) {
                // 有LocalVariableTypeTable时，读其条目数量，同时创造变量表
                if (localVariableTypeTableOffset != 0) {
                    // Three ints per LocalVariableTypeTable entry, filled from the end of the
                    // array backwards.
                    int localVarLen = 3 * readUnsignedShort(localVariableTypeTableOffset);

                    localVariableTypeTableOffset += 2;
                    int[] localVariableTable = new int[localVarLen];

                    // 依次写表条目 offset，变量索引，start pc
                    while (localVarLen > 0) {
                        // Each 10-byte entry is start_pc, length, name, signature and index. This
                        // stores the signature-index offset (+ 6), the slot (+ 8) and start_pc (+
                        // 0).
                        localVariableTable[--localVarLen] = localVariableTypeTableOffset + 6;
                        localVariableTable[--localVarLen] = readUnsignedShort(localVariableTypeTableOffset + 8);
                        localVariableTable[--localVarLen] = readUnsignedShort(localVariableTypeTableOffset);
                        localVariableTypeTableOffset += 10;
                    }
                }

                len = readUnsignedShort(localVariableTableOffset);
                localVariableTableOffset += 2;
                while (len > 0) {
                    // A LocalVariableTable entry is start_pc, length, name_index, descriptor_index
                    // and index (10 bytes), so the slot is at + 8 and the name index at + 4.
                    // Variables are reported in table order.
                    int variableIndex = readUnsignedShort(localVariableTableOffset + 8);
                    String variableName = readUtf8(localVariableTableOffset + 4, charBuffer);


                    mv.visitLocalVariable(variableName, variableIndex);
                    localVariableTableOffset += 10;
                    --len;

                }
            }
        }

        // The returned offset comes from the attribute walk, so it is the same whether or not Code
        // was parsed.
        return methodPtr;
    }

    /**
     * @return byte里面读出来的utf字符串
     */
    public final String decodeUtf8(final int utf8Offset, final int utf8Length, final char[] charBuffer) {
        int currentOffset = utf8Offset;
        int endOffset = currentOffset + utf8Length;

        int currentByte;
        int state = 0;
        char currentChar = '\0';
        int stringIndex = 0;
        // State 0 expects a lead byte, state 2 expects two more continuation bytes and state 1 the
        // last one. For bytes E4 B8 AD: E4 gives 4 and state 2, B8 gives (4 << 6) | 0x38 = 0x138
        // and state 1, and AD gives (0x138 << 6) | 0x2D = 0x4E2D.
        while (currentOffset < endOffset) {
            int i = currentOffset++;
            currentByte = buffer[i];
            switch (state) {
                case 0:
                    currentByte &= 0xFF;
                    if (currentByte < 0x80) { // 最高位为0（0xxxxxxx），单字节
                        charBuffer[stringIndex++] = (char) currentByte;

                    } else if (currentByte < 0xE0 && currentByte > 0xBF) { // 110xxxxx，两字节
                        currentChar = (char) (currentByte & 0x1F);//拿到低5位赋给currentChar
                        state = 1;
                    } else {
                        currentChar = (char) (currentByte & 0x0F);//如果为1110
                        state = 2;
                    }
                    break;
                case 1:
                    // currentByte is not masked with 0xFF in this state, but the 0x3F mask drops
                    // the sign bits anyway.
                    charBuffer[stringIndex++] = (char) ((currentChar << 6) | (currentByte & 0x3F));

                    state = 0;
                    break;
                case 2:
                    currentChar = (char) ((currentChar << 6) | (currentByte & 0x3F));
                    state = 1;
                    break;
                default:
                    break;
            }

        }

        // Only the first stringIndex chars are used, so leftovers in the shared buffer from
        // earlier strings never appear.
        return new String(charBuffer, 0, stringIndex);


    }

    /**
     * 读取offset处常量索引指向的UTF8常量，无缓存就计算
     * @return UTF-8 string.
     */
    public final String readUtf8(int constantIndex, final char[] charBuffer) {
        // The argument is the offset of a u2 pool index, not the index itself. The decoded string
        // is kept in stringCache so later reads of that index skip decoding.
        int i = readUnsignedShort(constantIndex);//常量池索引
        String str =  stringCache[i];
        if (str != null) {
            return str;
        }
        // The Utf8 content offset points at its u2 byte length, and the bytes begin 2 later.
        constantIndex = constantOffsets[i];
        return stringCache[i] = decodeUtf8(constantIndex + 2, readUnsignedShort(constantIndex), charBuffer);
    }

    /**
     * @return offset just past the annotation structure that starts at offset
     */
    private int skipAnnotation(int offset) {
        // An annotation is type_index (u2), num_element_value_pairs (u2) and the pairs. Each pair
        // is a u2 name index followed by an element_value.
        int pairs = readUnsignedShort(offset + 2);
        offset += 4;
        while (pairs-- > 0) {
            offset = skipElementValue(offset + 2);
        }
        return offset;
    }

    /**
     * @return offset just past the element_value that starts at offset
     */
    private int skipElementValue(int offset) {
        // The tag byte decides the size. An enum value holds two u2 indices (1 + 4 = 5 bytes), a
        // nested annotation recurses after the tag, an array holds a u2 count and then that many
        // values, and any other tag is one u2 index (3 bytes).
        switch (buffer[offset]) {
            case 'e':
                return offset + 5;
            case '@':
                return skipAnnotation(offset + 1);
            case '[': {
                int n = readUnsignedShort(offset + 1);
                offset += 3;
                while (n-- > 0) {
                    offset = skipElementValue(offset);
                }
                return offset;
            }
            default:
                return offset + 3;
        }
    }

    public final int readUnsignedShort(final int offset) {
        byte[] buffer1 = buffer;
        // Masking each byte with 0xFF stops sign extension, so the result ranges from 0 to 65535.
        return ((buffer1[offset] & 0xFF) << 8) | (buffer1[offset + 1] & 0xFF);
    }


}
