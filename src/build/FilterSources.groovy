// Run by gmavenplus-plugin before AarDeps.groovy: the compile source root is a copy of
// src/main/java and stubs/java without the files named in the pom property build.excludes
// (paths below either root), so kotlinc and javac see the same set of files.
File target = new File(project.build.directory)
File out = new File(target, 'main-src')
out.deleteDir()
def excludes = (project.properties.getProperty('build.excludes') ?: '').split(/\s+/).findAll { it } as Set
def used = new HashSet<String>()
['src/main/java', 'stubs/java'].each { String rootName ->
    File root = new File(project.basedir, rootName)
    if (!root.exists()) return
    root.eachFileRecurse { File f ->
        if (f.isDirectory()) return
        String rel = root.toPath().relativize(f.toPath()).toString().replace('\\', '/')
        if (excludes.contains(rel)) { used << rel; return }
        File dst = new File(out, rel)
        if (dst.exists()) throw new IllegalStateException("${rel} stands in both src/main/java and stubs/java")
        dst.parentFile.mkdirs()
        dst.bytes = f.bytes
    }
}
(excludes - used).each { log.warn("build.excludes names a file that does not exist: ${it}") }
project.compileSourceRoots.clear()
project.addCompileSourceRoot(out.absolutePath)
log.info("sources: ${excludes.size()} files excluded, compiling ${out}")
