// Build helper, run by Maven (exec-maven-plugin) as a single-file Java program:
//   java Relocate.java --out DIR JAR FROM=TO [FROM=TO ...]
// Copies the classes of JAR that lie under a FROM package into DIR under the TO package (jarjar-like), rewriting every
// name in their constant pools (slashed and dotted forms), so that the code can use a served library under the
// package it was relocated to (e.g. com/microsoft/thrifty=com/dortelor/com/microsoft/thrifty).
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

public class Relocate {
  public static void main(String[] args) throws IOException {
    Path out = null;
    String jar = null;
    Map<String, String> map = new LinkedHashMap<>();
    for (int i = 0; i < args.length; i++) {
      if (args[i].equals("--out")) out = Paths.get(args[++i]);
      else if (args[i].contains("=")) map.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
      else jar = args[i];
    }
    int n = 0;
    try (ZipInputStream zin = new ZipInputStream(new FileInputStream(jar))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        String name = e.getName();
        if (e.isDirectory() || !name.endsWith(".class") || rename(name, map).equals(name)) continue;
        Path target = out.resolve(rename(name, map));
        Files.createDirectories(target.getParent());
        Files.write(target, rewrite(zin.readAllBytes(), map));
        n++;
      }
    }
    System.out.println("Relocate: " + n + " classes of " + Paths.get(jar).getFileName() + " -> " + out);
  }

  static String rename(String s, Map<String, String> map) {
    for (Map.Entry<String, String> m : map.entrySet()) {
      s = s.replace(m.getKey(), m.getValue());
      s = s.replace(m.getKey().replace('/', '.'), m.getValue().replace('/', '.'));
    }
    return s;
  }

  /** Rewrites the Utf8 entries of the constant pool; the rest of the class file is copied as it is. */
  static byte[] rewrite(byte[] b, Map<String, String> map) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length + 512);
    DataOutputStream out = new DataOutputStream(bos);
    out.writeInt(in.readInt());
    out.writeInt(in.readInt());
    int count = in.readUnsignedShort();
    out.writeShort(count);
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      int size;
      switch (tag) {
        case 1: out.writeUTF(rename(in.readUTF(), map)); continue;
        case 5: case 6: size = 8; i++; break;
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: size = 4; break;
        case 15: size = 3; break;
        case 7: case 8: case 16: case 19: case 20: size = 2; break;
        default: throw new IOException("constant pool tag " + tag);
      }
      byte[] raw = new byte[size];
      in.readFully(raw);
      out.write(raw);
    }
    in.transferTo(out);
    return bos.toByteArray();
  }
}
