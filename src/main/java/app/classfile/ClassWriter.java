/*
 * Builds a class file in memory. The new* methods intern constant-pool entries by appending bytes
 * to pool and recording a Symbol in a chained hash table, so equal constants share one index. init
 * sets the header, and FieldWriter and MethodWriter instances hang off linked lists. toByteArray
 * writes magic, version, pool, header, interfaces, fields, methods and an empty class attribute
 * table. The three key Symbols are reusable lookup keys, so each key must be filled and then
 * consumed without any nested call refilling that same key in between.
 */
package app.classfile;

public class ClassWriter {
    /**
     * The next free pool index. It starts at 1 because index 0 is never an entry, and its value is
     * written as constant_pool_count.
     */
    public int poolCount;
    public final ByteVector pool;
    /**
     * Bucket array of Symbols chained through next. When poolCount passes threshold, addEntry
     * grows it.
     */
    public Symbol[] table;
    public int threshold;
    /**
     * constantKey1 serves Utf8 and Integer lookups, nameKey2 serves Class, String and NameAndType,
     * and memberKey3 serves field and method references.
     */
    public final Symbol constantKey1;
    public final Symbol nameKey2;
    public final Symbol memberKey3;
    public int access;
    public int nameIndex;
    public int superNameIndex;
    public String name;
    public int interfaceCount;
    public int[] interfaces;
    public FieldWriter firstField;
    public FieldWriter lastField;
    public MethodWriter firstMethod;
    public MethodWriter lastMethod;
    /**
     * Written as one 4-byte value straight after the magic number, so it holds both u2 version
     * fields.
     */
    public int version;

    public ClassWriter(int flags)
    {
        this.poolCount = 1;//常量池索引从1开始
        this.pool = new ByteVector();
        this.table = new Symbol[256];
        // 0.75 × 256 gives 192.
        this.threshold = (int) (0.75d * this.table.length);
        this.constantKey1 = new Symbol();
        this.nameKey2 = new Symbol();
        this.memberKey3 = new Symbol();
    }

    public final Symbol get(final Symbol tempKey) {
        int index = this.table.length;
        // Follows the chain in the key's bucket until an entry has the same type and isEqualTo the
        // key. A null result tells the caller to create the entry.
        Symbol entry = this.table[tempKey.hash % index];
        while (entry != null && !(entry.type == tempKey.type && tempKey.isEqualTo(entry))) {
            entry = entry.next;
        }
        return entry;
    }

    public Symbol newClass(final String value) {
        this.nameKey2.set(7, value, null, null);//开头是7
        Symbol entry = get(this.nameKey2);
        if (entry == null) {
            // newUtf8 runs first as the argument, so the Utf8 entry is appended and numbered
            // before this Class entry, which therefore gets the higher index.
            this.pool.putByteAndShort(7, newUtf8(value));
            // poolCount++ hands out the current index and advances the counter before addEntry
            // compares it with threshold.
            Symbol symbol = new Symbol(this.poolCount++, this.nameKey2);
            addEntry(symbol);//加入哈希表
            entry = symbol;
        }
        return entry;
    }

    public Symbol newConstant(final Object value) {
        // An Integer is stored inline as tag 3 plus a 4-byte value. A String becomes a String
        // entry and a ConstantItem becomes a Class entry, and any other value, null included,
        // throws IllegalArgumentException.
        if (value instanceof Integer) {
            int intValue = ((Integer) value).intValue();
            this.constantKey1.setInt(intValue);
            Symbol entry = get(this.constantKey1);
            if (entry == null) {
                ByteVector byteVector = this.pool;
                byteVector.putByte(3);
                byteVector.putInt(intValue);
                Symbol symbol = new Symbol(this.poolCount++, this.constantKey1);
                addEntry(symbol);//加入哈希表
                entry = symbol;
            }
            return entry;
        } else if (value instanceof String) {
            return newString((String) value);
        } else if (!(value instanceof ConstantItem)) {
            throw new IllegalArgumentException("value " + value);
        } else {
            ConstantItem constantItem = (ConstantItem) value;
            // Kind 10 uses the internal name, and every other kind uses the descriptor.
            return newClass(constantItem.kind == 10 ? constantItem.getInternalName() : constantItem.getDescriptor());
        }
    }

    public Symbol newField(final String filedOwner, final String fieldName, final String fieldDescription) {
        // newClass and newNameType only touch nameKey2 and constantKey1, so memberKey3 is still
        // intact when the new Symbol is built from it.
        this.memberKey3.set(9, filedOwner, fieldName, fieldDescription);
        Symbol entry = get(this.memberKey3);
        if (entry == null) {
            int i = newClass(filedOwner).index;
            int i2 = newNameType(fieldName, fieldDescription).index;
            // Fieldref is tag 9, a class index and a NameAndType index. For an owner, name and
            // descriptor all seen for the first time, the pool grows by Utf8, Class, Utf8, Utf8,
            // NameAndType and then this entry.
            this.pool.putByteAndShort(9, i).putShort(i2);
            Symbol symbol = new Symbol(this.poolCount++, this.memberKey3);
            addEntry(symbol);
            return symbol;
        }
        return entry;
    }

    public Symbol newMethod(final String owner, final String name, final String descriptor, final boolean isInterface) {
        // Interface methods get tag 11 and the rest tag 10, so one owner and name interned both
        // ways yields two separate entries.
        int type = isInterface ? 11 : 10;
        this.memberKey3.set(type, owner, name, descriptor);
        Symbol entry = get(this.memberKey3);
        if (entry == null) {
            int i = newClass(owner).index;
            int i2 = newNameType(name, descriptor).index;
            this.pool.putByteAndShort(type, i).putShort(i2);
            Symbol symbol = new Symbol(this.poolCount++, this.memberKey3);
            addEntry(symbol);
            return symbol;
        }
        return entry;
    }

    public Symbol newNameType(final String name, final String type) {
        this.nameKey2.set(12, name, type, null);
        Symbol entry = get(this.nameKey2);
        if (entry == null) {
            int i = newUtf8(name);
            int i2 = newUtf8(type);
            this.pool.putByteAndShort(12, i).putShort(i2);
            Symbol symbol = new Symbol(this.poolCount++, this.nameKey2);
            addEntry(symbol);
            return symbol;
        }
        return entry;
    }

    public final Symbol newString(final String value) {
        this.nameKey2.set(8, value, null, null);
        Symbol entry = get(this.nameKey2);
        if (entry == null) {
            this.pool.putByteAndShort(8, newUtf8(value));
            Symbol symbol = new Symbol(this.poolCount++, this.nameKey2);
            addEntry(symbol);
            return symbol;
        }
        return entry;
    }

    public int newUtf8(final String value) {
        // A repeated string returns the existing index without appending any bytes.
        this.constantKey1.set(1, value, null, null);
        Symbol entry = get(this.constantKey1);

        if (entry == null) {
            this.pool.putByte(1).putUtf8(value);
            Symbol symbol = new Symbol(this.poolCount++, this.constantKey1);
            addEntry(symbol);
            return symbol.index;
        }
        return entry.index;
    }

    public ClassWriter()
    {
        this(0);
    }

    public final void addEntry(final Symbol entry) {
        // Grows before inserting once poolCount exceeds threshold, so 256 buckets become 513 with
        // a threshold of 384. Existing Symbols are relinked into the new array.
        if (this.poolCount > this.threshold) {
            Symbol[] oldTable = this.table;
            int length = oldTable.length;
            int newLength = (length * 2) + 1;
            Symbol[] newTable = new Symbol[newLength];
            for (int i = length - 1; i >= 0; i--) {
                Symbol symbol = oldTable[i];
                while (symbol != null) {
                    // The bucket is recomputed from the stored hash because the modulus changed.
                    // Entries are prepended, so chain order can reverse.
                    int newBucket = symbol.hash % newLength;
                    Symbol nextSymbol = symbol.next;
                    symbol.next = newTable[newBucket];
                    newTable[newBucket] = symbol;
                    symbol = nextSymbol;
                }
            }
            this.table = newTable;
            this.threshold = (int) (newLength * 0.75d);
        }
        // New entries go to the front of their chain.
        int bucket = entry.hash % this.table.length;
        entry.next = this.table[bucket];
        this.table[bucket] = entry;
    }

    public byte[] toByteArray() {
        // The 24 fixed bytes are magic 4, version 4, then 2 each for pool count, access, this,
        // super, interface count, field count, method count and attribute count. Each interface
        // adds 2 more.
        int headerSize = (this.interfaceCount * 2) + 24;
        int interfaceIndex = 0;
        int fieldCount = 0;
        int size = headerSize;
        for (FieldWriter fieldWriter = this.firstField; fieldWriter != null; fieldWriter = fieldWriter.next) {
            fieldCount++;
            size += fieldWriter.getSize();
        }
        MethodWriter methodWriter = this.firstMethod;
        int methodCount = 0;
        while (methodWriter != null) {
            methodCount++;
            int newSize = size + methodWriter.getSize();
            methodWriter = methodWriter.next;
            size = newSize;
        }
        // The pool bytes are added last, and this total only sizes the ByteVector up front.
        int totalSize = size + this.pool.length;
        ByteVector byteVector = new ByteVector(totalSize);
        // 0xCAFEBABE
        ByteVector header = byteVector.putInt(-889275714).putInt(this.version).putShort(this.poolCount);
        ByteVector constantPool = this.pool;
        header.putBytes(constantPool.data, 0, constantPool.length);
        // FieldWriter.write applies the same access mask.
        byteVector.putShort((-393217) & this.access).putShort(this.nameIndex).putShort(this.superNameIndex).putShort(this.interfaceCount);
        while (true) {
            int index = interfaceIndex;

            // Writes one u2 pool index per interface. With no interfaces, interfaceCount is 0 and
            // the array, which may be null, is never read.
            if (index >= this.interfaceCount) {
                break;
            }
            byteVector.putShort(this.interfaces[index]);
            interfaceIndex = index + 1;
        }
        byteVector.putShort(fieldCount);
        FieldWriter fieldWriter2 = this.firstField;
        while (fieldWriter2 != null) {
            FieldWriter fieldWriter3 = fieldWriter2;
            fieldWriter3.write(byteVector);
            fieldWriter2 = fieldWriter3.next;

        }
        byteVector.putShort(methodCount);

        MethodWriter methodWriter2 = this.firstMethod;
        while (methodWriter2 != null) {
            MethodWriter methodWriter3 = methodWriter2;
            methodWriter3.write(byteVector);
            methodWriter2 = methodWriter3.next;

        }
        // The class attributes_count is always 0.
        byteVector.putShort(0);
        return byteVector.data;
    }

    public void init(final int version, final int access, final String name, final String superName, final String[] interfaces) {
        // Must run before toByteArray so the header indices exist. A null superName writes index
        // 0, and null or empty interfaces leave interfaceCount at 0.
        this.version = version;
        this.access = access;
        this.nameIndex = newClass(name).index;
        this.name = name;
        this.superNameIndex = superName == null ? 0 : newClass(superName).index;
        if (interfaces != null && interfaces.length > 0) {
            this.interfaceCount = interfaces.length;
            this.interfaces = new int[this.interfaceCount];
            for (int i = 0; i < this.interfaceCount; i++) {
                this.interfaces[i] = newClass(interfaces[i]).index;
            }
        }
    }
}
