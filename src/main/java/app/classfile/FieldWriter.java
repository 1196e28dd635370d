/*
 * Holds one field that has no attributes. The constructor appends it to the ClassWriter's field
 * list and interns its name and descriptor as Utf8 entries, and toByteArray later calls getSize
 * and write for each field in list order.
 */
package app.classfile;

public final class FieldWriter
{
    public final int access;
    public final int nameIndex;
    public final int descriptorIndex;
    public FieldWriter next;

    public FieldWriter(ClassWriter cw, int access, String name, String descriptor)
    {
        if (cw.firstField == null) {//加入cw的字段链表
            cw.firstField = this;
        } else {
            cw.lastField.next = this;
        }

        cw.lastField = this;
        this.access = access;
        this.nameIndex = cw.newUtf8(name);
        this.descriptorIndex = cw.newUtf8(descriptor);
    }

    public int getSize() {
        return 8;
    }

    public void write(ByteVector out) {
        out.putShort(this.access & -393217)
                .putShort(this.nameIndex)
                .putShort(this.descriptorIndex);
        //属性个数为0
        out.putShort(0);
    }

    public void visitEnd() {
    }


}
