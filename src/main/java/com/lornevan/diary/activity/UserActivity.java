/*
 * Builds a long HTML-marked user agreement and shows it in a scrollable text view, with a back
 * control that closes the screen. All the work happens in onCreate: it sets the layout, builds the
 * agreement in one string section by section, then renders that string into the view. ActionClick
 * is the only other entry point, and it reacts to just one view id. The activity keeps no fields,
 * so nothing carries over between calls.
 */
package com.lornevan.diary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import common.util.text.strings.StringUtil;

import com.lornevan.diary.R;

public class UserActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById further down, because until then the activity
        // has no view hierarchy and the lookup returns null.
        setContentView(R.layout.activity_user);

        // A StringBuilder joins the two opening paragraphs. Each later section is passed through
        // StringUtil.concat, and the result is assigned back to text before the next call, so the
        // sections appear in the order they are written here.
        String text = new StringBuilder()
                .append("<font color='#000000' size='20px' weight='400'>重要提示：</font><br>")
                .append("<font color='#000000' size='20px' weight='400'>请您仔细阅读以下条款，并确认您已完全理解本协议之规定，尤其是免除及限制责任的条款、知识产权条款、法律适用及争议解决条款。</font><br>")
                .toString();
        // Headings are wrapped in font tags with an explicit color. Body paragraphs carry no font
        // tag, so they render with the text view's default styling.
        text = StringUtil.concat(text, "<font color='#000000' size='20px' weight='400'>若您对本声明或本协议任何条款有异议，请您立即停止使用笔记本所提供的全部服务或产品。</font><br>");
        text = StringUtil.concat(text, "<br><font color='#000000' size='20px' weight='400'>许可</font><br>");
        // Html.fromHtml treats markup as HTML, so line breaks come only from the br tags. Plain
        // spaces and newlines do not start new lines.
        text = StringUtil.concat(text, "依据本协议规定，本产品将授予您以下不可转让的、非排他的许可：<br>1.使用本产品的权利；<br>  2.在您所有的网络通信设备、计算机设备和移动通信设备上下载、安装、使用本产品的权利。");
        text = StringUtil.concat(text, "<br><br><font color='#000000' size='20px' weight='400'>限制性条款</font>");
        text = StringUtil.concat(text, "<br>本协议对您的授权将受到以下限制：<br>1. 您不得对本产品进行任何形式的许可、出售、租赁、转让、发行或其他商业用途；<br>  2. 除非法律禁止此类限制，否则您不得对本产品的任何部分或衍生产品进行修改、翻译、改编、合并、利用、分解、改造或反向编译、反向工程等；<br> 3. 您不得以创建相同或竞争服务为目的使用本产品；<br>4. 除非法律明文规定，否则您不得对本产品的任何部分以任何形式或方法进行生产、复制、发行、出售、下载或显示等；<br>5. 您不得删除或破坏包含在本产品中的任何版权声明或其他所有权标记。");
        text = StringUtil.concat(text, "<br><br><font color='#000000' size='20px' weight='400'>费用</font>");
        text = StringUtil.concat(text, "<br>您必须自行负担购买本产品的费用，个人上网或第三方（包括但不限于电信或移动通讯提供商）收取的通讯费、信息费等相关费用。如涉及电信增值服务，我们建议您与增值服务提供商确认相关费用问题。");
        text = StringUtil.concat(text, "<br><br><font color='#000000' size='20px' weight='400'>版本</font>");
        text = StringUtil.concat(text, "<br>任何本产品的更新版本或未来版本、更新或者其他变更将受到本协议约束。");
        text = StringUtil.concat(text, "<br><br><font color='#000000' size='20px' weight='400'>遵守法律</font>");
        text = StringUtil.concat(text, "<br>您同意遵守《中华人民共和国合同法》、《中华人民共和国著作权法》及其实施条例、《全国人民代表大会常务委员会关于维护互联网安全的决定》（“人大安全决定”）、《中华人民共和国保守国家秘密法》、《中华人民共和国电信条例》（“电信条例“）、《中华人民共和国计算机信息系统安全保护条例》、《中华人民共和国计算机信息网络国际联网管理暂行规定》及其实施办法、《计算机信息系统国际联网保密管理规定》、《互联网信息服务管理办法》、《计算机信息网络国际联网安全保护管理办法》、《互联网电子公告服务管理规定》（“电子公告规定”）等相关中国法律法规的任何及所有的规定，并对以任何方式使用您的密码和您的账号使用本服务的任何行为及其结果承担全部责任。如违反《人大安全决定》有可能构成犯罪，被追究刑事责任。《电子公告规定》则有明文规定，上网用户使用电子公告服务系统对所发布的信息负责。《电信条例》也强调，使用电信网络传输信息的内容及其后果由电信用户负责。在任何情况下，如果本网站有理由认为您的任何行为，包括但不限于您的任何言论和其它行为违反或可能违反上述法律和法规的任何规定，本网站可在任何时候不经任何事先通知终止向您提供服务。");
        text = StringUtil.concat(text, "<br><br><font color='#000000' size='20px' weight='400'>用户内容</font>");
        text = StringUtil.concat(text, "<br>1.用户内容是指该用户下载、发布或以其他方式使用本产品时产生的所有内容（例如：您的信息、图片、音乐或其他内容）。<br>2.您是您的用户内容唯一的责任人，您将承担因您的用户内容披露而导致的您或任何第三方被识别的风险。<br> 3.您已同意您的用户内容受到权利限制（详见“权利限制”）");
        text = StringUtil.concat(text, "<br><br><font color='#000000' size='20px' weight='400'>权力限制</font>");
        // This section mixes "\n" with br tags. When the text is rendered, the "\n" characters and
        // the runs of spaces before each item count only as whitespace, so the visible layout
        // depends on the br tags alone.
        text = StringUtil.concat(text, "<br>您已同意通过分享或其他方式使用本产品中的相关服务，在使用过程中，您将承担因下述行为所造成的风险而产生的全部法律责任：\n" +
                "<br>       1.破坏宪法所确定的基本原则的；<br>       2.危害国家安全、泄露国家秘密、颠覆国家政权、破坏国家统一的；<br>       3.损害国家荣誉和利益的；<br>       4.煽动民族仇恨、民族歧视，破坏民族团结的；<br>       5.破坏国家宗教政策，宣扬邪教和封建迷信的；<br>       6.散布淫秽、色情、赌博、暴力、凶杀、恐怖或者教唆犯罪的；\n" +
                "<br>       7.侮辱或者诽谤他人，侵害他人合法权益的；\n" +
                "<br>       8.含有法律、行政法规禁止的其他内容的。\n" +
                "<br>       您已经同意不在本产品从事下列行为：\n" +
                "<br>       1.发布或分享电脑病毒、蠕虫、恶意代码、故意破坏或改变计算机系统或数据的软件；\n" +
                "<br>       2.未授权的情况下，收集其他用户的信息或数据，例如电子邮箱地址等；\n" +
                "<br>       3.用自动化的方式恶意使用本产品，给服务器造成过度的负担或以其他方式干扰或损害网站服务器和网络链接；\n" +
                "<br>       4.在未授权的情况下，尝试访问本产品的服务器数据或通信数据；\n" +
                "<br>       5.干扰、破坏本产品其他用户的使用。<br>");
        // The sub-headings in this section and the following ones begin with an "l" character as
        // they stand, used as a bullet marker.
        text = StringUtil.concat(text, "<br><font color='#000000' size='20px' weight='400'>修改和终止</font>\n" +
                "<br>l  修改\n" +
                "<br>       本协议容许变更。如果本协议有任何实质性变更，我们将通过电子邮件来通知您。变更通知之后，继续使用本产品则为您已知晓此类变更并同意条款约束；\n" +
                "<br>       我们保留在任何时候无需通知而修改、保留或关闭本产品任何服务之权利；\n" +
                "<br>       您已同意我们无需因修改、保留或关闭本产品任何服务之权利；\n" +
                "<br>       您已同意我们无需因修改、保留或关闭本产品任何服务的行为对您或第三方承担责任。\n" +
                "<br>l  终止<br>       本协议自您接受之日起生效，在您使用本产品的过程中持续有效，直至依据本协议终止；\n" +
                "<br>       尽管有上述规定，如果您使用本产品的时间早于您接受本协议的时间，您在此知晓并同意本协议于您接受本协议的时间，您在此知晓并同意本协议于您第一次使用本产品时生效，除非依据本协议提前终止；\n" +
                "<br>       我们可能会依据法律的规定，保留您使用本产品或者本账户的权利；无论是否通知，我们将在任何时间以任何原因终止本协议，包括出于善意的相信您违反了我们可接受使用政策或本协议的其他规定；\n" +
                "<br>       不受前款规定所限，如果用户侵犯第三人的版权且我们接到版权所有人或版权所有人的合法代理人的通知后，我们保留终止本协议的权利；\n" +
                "<br>       一旦本协议终止，您使用本产品的权利即告终止。您应当知晓您的产品终止意味着您的用户内容将从我们的活动数据库中删除。我们不因终止本协议对您承担任何责任，包括终止您的用户账户和删除您的用户内容。\n");
        text = StringUtil.concat(text, "<br><br><font color='#000000' size='20px' weight='400'>第三方</font><br>l  您已知晓或同意我们的部分服务时基于第三方的技术支持获得；\n" +
                "<br>       您已知晓本协议是您在与我们之前签订，而非您与上述第三方之间签订。我们是基于本产品所产生的内容、维护、支持服务、保证和由此产生的诉讼等事项的唯一责任人。您已同意遵守且授权给本产品限制您有条件地使用本产品的服务。\n" +
                "<br>l  第三方信息和服务\n" +
                "<br>       1.本产品包含了第三方的部分信息和服务。我们不控制且不对第三方的信息和服务负责；\n" +
                "<br>       2.我们仅为您使用方便的目的或为承诺和保证第三方的需要而提供此类信息和服务；\n" +
                "<br>       3.用户需对使用第三方信息和服务产生的风险承担法律责任；\n" +
                "<br>       4.当用户访问第三方信息和服务时，适用第三方的条款和政策。\n");
        text = StringUtil.concat(text, "<br><br><font color='#000000' size='20px' weight='400'>赔偿</font><br>l  您已同意无害地使用本产品，避免因下述行为或相关行为遭受来第三方的任何投诉、诉讼、损失、损害、责任、成本和费用（包括律师费）：\n" +
                "<br>       1.用户使用本产品的行为；\n" +
                "<br>       2.用户的用户内容；\n" +
                "<br>       3.用户违反本协议的行为。\n" +
                "<br>       l  我们保留专属抗辩权和请求赔偿的权利\n" +
                "<br>       l  您已同意，除非获得我们书面同意，您不得在您与我们共同对第三方提起的诉讼中单方和解。\n" +
                "<br>       l  我们将尽合理努力将此类诉讼、诉讼行为或进程通知您。\n" +
                "<br>       l  在任何情况下，本产品都不对您或任何第三方因本协议产生的任何间接性、后果性、惩罚性的、偶然的、特殊或惩罚性的损害赔偿承担责任。访问、使用本产品所产生的损坏计算机系统或移动通讯设备数据的风险将由您个人承担。\n");
        text = StringUtil.concat(text, "<br><br><font color='#000000' size='20px' weight='400'>适用法律</font><br>       本协议适用中华人民共和国法律；\n" +
                "<br>       如果双方发生纠纷，应本着友好的圆柱协商解决；如协商不成，应向所在地的法院提起诉讼。\n" +
                "<br><br><br><font color='#000000' size='20px' weight='400'>独立性</font>\n\n" +
                "<br>       本协议中的某些条款因故无法适用，则本协议的其他条款继续适用且无法适用的条款将会被修改，以便其能够依法适用。\n\n" +
                "<br><br><font color='#000000' size='20px' weight='400'>完整性</font><br>       本协议包括（隐私政策）是您和本产品之间关于本产品相关事项的最终的、完整的、排他的协议，且取代和合并之前当事人关于此类事项（包括之前的最终用户许可、服务条款和隐私政策）的讨论和协议；\n" +
                "<br>       每部分的题目只为阅读之便而无任何法律或合同义务；\n" +
                "<br>       除非我们书面同意，您不得转让本协议所规定的权利义务。任何违反上述规定企图转让的行为均无效。\n");
        // The view with id textview must exist in activity_user. If it is missing, the null result
        // fails at the next line.
        TextView textView = findViewById(R.id.textview);
        // The movement method lets the TextView scroll its own text by touch, which is needed
        // because the agreement is far taller than one screen.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Html.fromHtml turns the built markup into styled text, with br tags as line breaks and
        // font colors as color spans. It is called once, after every section has been added.
        textView.setText(Html.fromHtml(text));
    }

    /**
     * The method is public, returns void and takes a single View, which is the shape an
     * android:onClick handler declared in a layout needs.
     */
    public void ActionClick(View view) {
        int id = view.getId();
        // Only the back id is handled. A click from any other view reaching this method does
        // nothing.
        if (id == R.id.back) {
            // finish ends this activity, so the screen that launched it is shown again.
            finish();
        }
    }
}
