package com.network.protocol.link.body;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class HeaderMessage {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            new String[]{"\n\u0013HeaderMessage.proto\u0012\u001ecom.network.protocol.link.body\"[\n\u000fItalkMindHeader\u0012\u0011\n\tcheckCode\u0018\u0001 \u0001(\r\u0012\u000f\n\u0007cmdType\u0018\u0002 \u0001(\r\u0012\u0011\n\tmessageId\u0018\u0003 \u0001(\t\u0012\u0011\n\tisPrivate\u0018\u0004 \u0001(\rb\u0006proto3"},
            new Descriptors.FileDescriptor[0]);
    private static final Descriptors.Descriptor internal_static_com_network_protocol_link_body_ItalkMindHeader_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_network_protocol_link_body_ItalkMindHeader_fieldAccessorTable;

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    static {
        String[] strArr = {"CheckCode", "CmdType", "MessageId", "IsPrivate"};
        internal_static_com_network_protocol_link_body_ItalkMindHeader_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_network_protocol_link_body_ItalkMindHeader_descriptor, strArr);
    }

    private HeaderMessage() {
    }

    public interface ItalkMindHeaderOrBuilder extends MessageOrBuilder {
        int getCheckCode();

        int getCmdType();

        int getIsPrivate();

        String getMessageId();

        ByteString getMessageIdBytes();
    }

    public static final class ItalkMindHeader extends GeneratedMessageV3 implements ItalkMindHeaderOrBuilder {
        public static final int CHECKCODE_FIELD_NUMBER = 1;
        public static final int CMDTYPE_FIELD_NUMBER = 2;
        public static final int ISPRIVATE_FIELD_NUMBER = 4;
        public static final int MESSAGEID_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;
        private static final ItalkMindHeader DEFAULT_INSTANCE = new ItalkMindHeader();
        private static final Parser<ItalkMindHeader> PARSER = new AbstractParser<ItalkMindHeader>() {
            public ItalkMindHeader parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ItalkMindHeader(input, extensionRegistry);
            }
        };
        private int checkCode_;
        private int cmdType_;
        private int isPrivate_;
        private volatile Object messageId_;
        private byte memoizedIsInitialized = -1;

        private ItalkMindHeader(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ItalkMindHeader() {
            this.checkCode_ = 0;
            this.cmdType_ = 0;
            this.messageId_ = "";
            this.isPrivate_ = 0;
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ItalkMindHeader();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private ItalkMindHeader(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry != null) {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            // Tag 0 marks the end of the input
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.checkCode_ = input.readUInt32();
                            } else if (tag == 16) {
                                this.cmdType_ = input.readUInt32();
                            } else if (tag == 26) {
                                this.messageId_ = input.readStringRequireUtf8();
                            } else if (tag == 32) {
                                this.isPrivate_ = input.readUInt32();
                            } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e2) {
                            throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        this.unknownFields = unknownFields.build();
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
                return;
            }
            throw null;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HeaderMessage.internal_static_com_network_protocol_link_body_ItalkMindHeader_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HeaderMessage.internal_static_com_network_protocol_link_body_ItalkMindHeader_fieldAccessorTable.ensureFieldAccessorsInitialized(ItalkMindHeader.class, Builder.class);
        }

        public int getCheckCode() {
            return this.checkCode_;
        }

        public int getCmdType() {
            return this.cmdType_;
        }

        public String getMessageId() {
            Object ref = this.messageId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.messageId_ = s;
            return s;
        }

        public ByteString getMessageIdBytes() {
            Object ref = this.messageId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.messageId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public int getIsPrivate() {
            return this.isPrivate_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            int i = this.checkCode_;
            if (i != 0) {
                output.writeUInt32(1, i);
            }
            int i2 = this.cmdType_;
            if (i2 != 0) {
                output.writeUInt32(2, i2);
            }
            if (!getMessageIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.messageId_);
            }
            int i3 = this.isPrivate_;
            if (i3 != 0) {
                output.writeUInt32(4, i3);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            int i = this.checkCode_;
            if (i != 0) {
                size2 = 0 + CodedOutputStream.computeUInt32Size(1, i);
            }
            int i2 = this.cmdType_;
            if (i2 != 0) {
                size2 += CodedOutputStream.computeUInt32Size(2, i2);
            }
            if (!getMessageIdBytes().isEmpty()) {
                size2 += GeneratedMessageV3.computeStringSize(3, this.messageId_);
            }
            int i3 = this.isPrivate_;
            if (i3 != 0) {
                size2 += CodedOutputStream.computeUInt32Size(4, i3);
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ItalkMindHeader)) {
                return super.equals(obj);
            }
            ItalkMindHeader other = (ItalkMindHeader) obj;
            if (getCheckCode() != other.getCheckCode()) {
                return false;
            }
            if (getCmdType() != other.getCmdType()) {
                return false;
            }
            if (!getMessageId().equals(other.getMessageId())) {
                return false;
            }
            if (getIsPrivate() != other.getIsPrivate()) {
                return false;
            }
            return this.unknownFields.equals(other.unknownFields);
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = ((((((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getCheckCode()) * 37) + 2) * 53) + getCmdType()) * 37) + 3) * 53) + getMessageId().hashCode()) * 37) + 4) * 53) + getIsPrivate()) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static ItalkMindHeader parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ItalkMindHeader parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ItalkMindHeader parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ItalkMindHeader parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ItalkMindHeader parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ItalkMindHeader parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ItalkMindHeader parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ItalkMindHeader parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ItalkMindHeader parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ItalkMindHeader parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ItalkMindHeader parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ItalkMindHeader parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ItalkMindHeader prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static ItalkMindHeader getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ItalkMindHeader> parser() {
            return PARSER;
        }

        public Parser<ItalkMindHeader> getParserForType() {
            return PARSER;
        }

        public ItalkMindHeader getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ItalkMindHeaderOrBuilder {
            private int checkCode_;
            private int cmdType_;
            private int isPrivate_;
            private Object messageId_ = "";

            public static final Descriptors.Descriptor getDescriptor() {
                return HeaderMessage.internal_static_com_network_protocol_link_body_ItalkMindHeader_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HeaderMessage.internal_static_com_network_protocol_link_body_ItalkMindHeader_fieldAccessorTable.ensureFieldAccessorsInitialized(ItalkMindHeader.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = ItalkMindHeader.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                this.checkCode_ = 0;
                this.cmdType_ = 0;
                this.messageId_ = "";
                this.isPrivate_ = 0;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return HeaderMessage.internal_static_com_network_protocol_link_body_ItalkMindHeader_descriptor;
            }

            public ItalkMindHeader getDefaultInstanceForType() {
                return ItalkMindHeader.getDefaultInstance();
            }

            public ItalkMindHeader build() {
                ItalkMindHeader result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public ItalkMindHeader buildPartial() {
                ItalkMindHeader result = new ItalkMindHeader(this);
                result.checkCode_ = this.checkCode_;
                result.cmdType_ = this.cmdType_;
                result.messageId_ = this.messageId_;
                result.isPrivate_ = this.isPrivate_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof ItalkMindHeader) {
                    return mergeFrom((ItalkMindHeader) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ItalkMindHeader other) {
                if (other == ItalkMindHeader.getDefaultInstance()) {
                    return this;
                }
                if (other.getCheckCode() != 0) {
                    setCheckCode(other.getCheckCode());
                }
                if (other.getCmdType() != 0) {
                    setCmdType(other.getCmdType());
                }
                if (!other.getMessageId().isEmpty()) {
                    this.messageId_ = other.messageId_;
                    onChanged();
                }
                if (other.getIsPrivate() != 0) {
                    setIsPrivate(other.getIsPrivate());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ItalkMindHeader parsedMessage = null;
                ItalkMindHeader parsedMessage2;
                try {
                    try {
                        parsedMessage2 = ItalkMindHeader.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (ItalkMindHeader) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable e2) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw e2;
                }
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                return this;
            }

            public int getCheckCode() {
                return this.checkCode_;
            }

            public Builder setCheckCode(int value) {
                this.checkCode_ = value;
                onChanged();
                return this;
            }

            public Builder clearCheckCode() {
                this.checkCode_ = 0;
                onChanged();
                return this;
            }

            public int getCmdType() {
                return this.cmdType_;
            }

            public Builder setCmdType(int value) {
                this.cmdType_ = value;
                onChanged();
                return this;
            }

            public Builder clearCmdType() {
                this.cmdType_ = 0;
                onChanged();
                return this;
            }

            public String getMessageId() {
                Object ref = this.messageId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.messageId_ = s;
                return s;
            }

            public ByteString getMessageIdBytes() {
                Object ref = this.messageId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.messageId_ = b;
                return b;
            }

            public Builder setMessageId(String value) {
                if (value != null) {
                    this.messageId_ = value;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder clearMessageId() {
                this.messageId_ = ItalkMindHeader.getDefaultInstance().getMessageId();
                onChanged();
                return this;
            }

            public Builder setMessageIdBytes(ByteString value) {
                if (value != null) {
                    ItalkMindHeader.checkByteStringIsUtf8(value);
                    this.messageId_ = value;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public int getIsPrivate() {
                return this.isPrivate_;
            }

            public Builder setIsPrivate(int value) {
                this.isPrivate_ = value;
                onChanged();
                return this;
            }

            public Builder clearIsPrivate() {
                this.isPrivate_ = 0;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
