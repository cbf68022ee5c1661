// Run by gmavenplus in generate-sources (see pom.xml). Does what the Android Gradle plugin would do for unit tests:
//  1. unpack every resolved AAR (all scopes) into target/aars/<groupId>-<artifactId>/ once, rewriting the few
//     aapt2-only constructs of their res to aapt v1 syntax (aapt1(), expandMacros());
//  2. re-point each AAR artifact at its classes.jar and mark it "added to class path": the compiler and surefire
//     build their class paths from project.artifacts, so they now see the AAR classes;
//  3. run aapt (v1) on src/main/res (+ res/raw/sample made from src/main/sql/sample.sql) and every
//     AAR's res -> R.java + target/resources.ap_ (resources.arsc, binary XML, assets); skipped when nothing
//     changed. stubs/java becomes a source root. Library R classes are tiny subclasses of the app's R classes;
//  4. write com/android/tools/test_config.properties (Robolectric's build-system API) into target/test-classes.
import groovy.io.FileType
import java.nio.file.FileSystems
import java.nio.file.Files
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def p = project.properties
String appPkg = p['android.package'], fwRes = p['android.frameworkRes']
File base = project.basedir, target = new File(project.build.directory)
File manifest = new File(base, 'src/main/AndroidManifest.xml'), res = new File(base, 'src/main/res'),
     assets = new File(base, 'src/main/assets'), gen = new File(target, 'generated-sources/r'),
     apk = new File(target, 'resources.ap_'), sigFile = new File(target, 'aapt.sig'),
     sampleSql = new File(base, 'src/main/sql/sample.sql'), stubs = new File(base, 'stubs')

String run(List<String> cmd) {
    def proc = new ProcessBuilder(cmd*.toString()).redirectErrorStream(true).start()
    String out = proc.inputStream.text
    if (proc.waitFor() != 0) throw new RuntimeException("${cmd[0..1].join(' ')} failed:\n" + out)
    // drop the noise caused by the second (stub) "android" package: ResTable merge warnings, R.java comment lookups
    out.readLines().findAll { !(it =~ /entry count inconsistent|beyond type entryCount|Package not found for resource #0101/) }.join('\n')
}

// aapt2-only syntax found in AAR res that aapt v1 rejects, rewritten to the equivalent aapt v1 syntax:
//  <id name="x"/>                     -> <item type="id" name="x"/>       ("Found tag id where item is expected")
//  <attr name="android:x" format=".."/> in a styleable -> format dropped    ("Attribute ... has already been defined")
//  <dimen name="x">30%</dimen>        -> <item type="dimen" format="fraction" ..> ("Fraction types not allowed")
//  <string name="x">a %s b %s</string> -> formatted="false" added ("Multiple substitutions specified in non-positional
//                                       format"; aapt2 only warns, and formatting at run time is the same)
//  "@id/x" used before "@+id/x" in the same layout -> "@+id/x"  ("No resource found that matches the given name")
String aapt1(String xml, boolean values) {
    if (!values) return xml.replace('"@id/', '"@+id/')
    xml.replaceAll(/<id(\s+name="[^"]+"\s*)\/>/, '<item type="id"$1/>')
       .replaceAll(/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
       .replaceAll(/<attr\s+(name="android:[^"]+")\s+format="[^"]*"/, '<attr $1')
       .replaceAll(/<dimen\s+(name="[^"]+")>([^<]*%)<\/dimen>/, '<item $1 type="dimen" format="fraction">$2</item>')
       .replaceAll(/<string\s+(name="[^"]+")>([^<]*%[a-z][^<]*%[a-z][^<]*)<\/string>/, '<string $1 formatted="false">$2</string>')
}

// aapt2 <macro name="m">value</macro> (material >= 1.7): inline every @macro/m, drop the definitions.
void expandMacros(File res) {
    if (!res.isDirectory()) return
    Map<String, String> macros = [:]
    List<File> xmls = []
    res.eachFileRecurse(FileType.FILES) { if (it.name.endsWith('.xml')) xmls << it }
    xmls.findAll { it.parentFile.name.startsWith('values') && it.getText('UTF-8').contains('<macro') }.each { f ->
        String t = f.getText('UTF-8')
        (t =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
        f.setText(t.replaceAll(/\s*<macro name="[^"]+">[^<]*<\/macro>/, ''), 'UTF-8')
    }
    if (macros) xmls.findAll { it.getText('UTF-8').contains('@macro/') }.each { f ->
        f.setText(f.getText('UTF-8').replaceAll(/@macro\/([\w.]+)/) { all, n -> macros[n] }, 'UTF-8')
    }
}

// 1 + 2: AARs
def jarHandler = new DefaultArtifactHandler('aar')
jarHandler.extension = 'jar'; jarHandler.language = 'java'; jarHandler.addedToClasspath = true
List<File> resDirs = []
Set<String> pkgs = new LinkedHashSet<>()
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File dir = new File(target, "aars/${a.groupId}-${a.artifactId}"), stamp = new File(dir, '.from')
    if (!stamp.isFile() || stamp.text != a.file.path) {
        dir.deleteDir()
        new ZipFile(a.file).withCloseable { z ->
            z.entries().findAll { !it.directory }.each { e ->
                File f = new File(dir, e.name); f.parentFile.mkdirs()
                f.withOutputStream { it << z.getInputStream(e) }
                if (e.name ==~ /res\/[^\/]+\/.*\.xml/) f.text = aapt1(f.getText('UTF-8'), e.name.startsWith('res/values'))
            }
        }
        expandMacros(new File(dir, 'res'))
        stamp.text = a.file.path
    }
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = jarHandler
    File r = new File(dir, 'res'), rtxt = new File(dir, 'R.txt')
    if (r.isDirectory()) resDirs << r
    if (r.isDirectory() || (rtxt.isFile() && rtxt.length() > 0))
        pkgs << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
}
pkgs.remove(appPkg)
pkgs.remove('androidx.cardview')      // the first commit holds androidx/cardview/R.java (its ids stay as they are there)

// Framework resources newer than API 29 (android:lStar, @android:color/system_*, ...). aapt v1 cannot read the
// android-all jar's resources.arsc (API 35 format), so build a stub package "android" holding, with their real
// ids, the public attr/color/dimen/string/integer/bool/id resources that android-all's android.R has and
// framework-res.apk lacks; it is passed as a second -I.
File stubDir = new File(target, 'framework-stub'), stubApk = new File(stubDir, 'stub.apk')
if (!stubApk.isFile()) {
    Set<String> have = new HashSet<>()
    run(['aapt', 'dump', 'resources', fwRes]).eachLine { l ->
        def m = l =~ /spec resource 0x\w+ android:(\w+)\/(\S+):/
        if (m) have << m[0][1] + '/' + m[0][2].replace('.', '_')
    }
    File androidAll = project.artifacts.find { it.groupId == 'org.robolectric' && it.artifactId == 'android-all' }.file
    def cl = new URLClassLoader([androidAll.toURI().toURL()] as URL[], (ClassLoader) null)
    def tpl = [attr: '<attr name="%s"/>', color: '<color name="%s">#000</color>', dimen: '<dimen name="%s">0dp</dimen>',
               string: '<string name="%s"></string>', integer: '<integer name="%s">0</integer>',
               bool: '<bool name="%s">false</bool>', id: '<item type="id" name="%s"/>']
    List<String> defs = [], pubs = []
    tpl.each { type, t ->
        def fields = cl.loadClass('android.R$' + type).declaredFields
        // skip flagged/staged API resources (ids in another type range than the type's usual one)
        int typeId = fields.collect { (it.getInt(null) >> 16) & 0xff }.countBy { it }.max { it.value }.key
        fields.findAll { !have.contains(type + '/' + it.name) && ((it.getInt(null) >> 16) & 0xff) == typeId }.each { f ->
            defs << String.format(t, f.name)
            pubs << String.format('<public type="%s" name="%s" id="0x%08x"/>', type, f.name, f.getInt(null))
        }
    }
    new File(stubDir, 'res/values').mkdirs()
    new File(stubDir, 'res/values/public.xml').text = "<resources>\n${(defs + pubs).join('\n')}\n</resources>\n"
    new File(stubDir, 'AndroidManifest.xml').text = '<manifest package="android"/>\n'
    run(['aapt', 'package', '-f', '-x', '-M', "$stubDir/AndroidManifest.xml", '-S', "$stubDir/res", '-F', stubApk.path])
    log.info("framework stub: ${defs.size()} resources newer than ${fwRes}")
}

// 3: aapt, when an input is newer than the apk or the set of AARs changed
long newest = 0L
([manifest, res, assets, sampleSql] + resDirs).findAll { it.exists() }.each { f ->
    if (f.isFile()) newest = Math.max(newest, f.lastModified())
    else f.eachFileRecurse { newest = Math.max(newest, it.lastModified()) }
}
String sig = (resDirs*.path + pkgs + [fwRes]).join('\n')
if (!apk.isFile() || apk.lastModified() < newest || !sigFile.isFile() || sigFile.text != sig) {
    // the app's res is staged with the same aapt v1 rewrites as the AARs'
    File staged = new File(target, 'res-app'); staged.deleteDir()
    if (res.isDirectory()) res.eachFileRecurse(FileType.FILES) { f ->
        String rel = res.toPath().relativize(f.toPath()).toString()
        File t = new File(staged, rel); t.parentFile.mkdirs()
        if (f.name.endsWith('.xml')) t.text = aapt1(f.getText('UTF-8'), rel.startsWith('values'))
        else t.bytes = f.bytes
    }
    // res/raw/sample, the demo account set, is made from its SQL script by Debian's sqlite3
    if (sampleSql.isFile()) {
        File db = new File(staged, 'raw/sample'); db.parentFile.mkdirs(); db.delete()
        def proc = new ProcessBuilder('sqlite3', db.path).redirectInput(sampleSql).redirectErrorStream(true).start()
        String out = proc.inputStream.text
        if (proc.waitFor() != 0 || out.trim()) throw new RuntimeException('sqlite3 ' + sampleSql + ' failed:\n' + out)
    }
    gen.deleteDir(); gen.mkdirs(); apk.delete()
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
               '-I', fwRes, '-I', stubApk.path, '-J', gen.path, '-F', apk.path]
    ([staged] + resDirs).findAll { it.isDirectory() }.each { cmd += ['-S', it.path] }   // first -S wins
    log.info("aapt: app res + ${resDirs.size()} AAR res dirs; R for ${appPkg} + ${pkgs.size()} library packages")
    String out = run(cmd)
    if (out.trim()) log.info(out)
    // assets go into the apk here, not through aapt's -A, which refuses non-ASCII file names (the report templates)
    if (assets.isDirectory()) FileSystems.newFileSystem(apk.toPath(), (ClassLoader) null).withCloseable { zip ->
        assets.eachFileRecurse(FileType.FILES) { f ->
            def to = zip.getPath('assets/' + assets.toPath().relativize(f.toPath()).toString().replace('\\', '/'))
            Files.createDirectories(to.parent); Files.copy(f.toPath(), to)
        }
    }
    // Library R classes: instead of aapt's --extra-packages (a full ~2 MB R.java per package), the app R's nested
    // classes are made non-final and each library package gets an R whose nested classes extend them; library
    // bytecode (getstatic lib/R$id.x) resolves the field through the superclass.
    File appR = new File(gen, appPkg.replace('.', '/') + '/R.java')
    String src = appR.getText('UTF-8').replaceAll(/public static final class (\w+) \{/, 'public static class $1 {')
    appR.setText(src, 'UTF-8')
    def types = (src =~ /public static class (\w+) \{/).collect { it[1] }
    pkgs.each { pkg ->
        File f = new File(gen, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
        f.text = "package ${pkg};\n\npublic final class R {\n" +
            types.collect { "    public static final class ${it} extends ${appPkg}.R.${it} {}\n" }.join() + '}\n'
    }
    sigFile.text = sig
}
project.addCompileSourceRoot(gen.path)
project.addCompileSourceRoot(new File(stubs, 'java').path)

// 4: Robolectric 4.18.1 (DefaultManifestFactory) reads exactly these three keys; assets come from the apk.
File cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def props = new Properties()
props['android_merged_manifest'] = manifest.absolutePath
props['android_resource_apk'] = apk.absolutePath
props['android_custom_package'] = appPkg
cfg.withWriter { props.store(it, 'generated by android.groovy') }
