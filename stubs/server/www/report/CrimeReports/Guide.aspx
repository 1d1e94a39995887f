<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>举报指南</title></head>
<body>
<h3>举报指南</h3>
<ol>
<li>在“我要举报”中填写举报内容，选择案发区域，可附上照片或视频。</li>
<li>提交成功后会得到举报编号和查询密码，请妥善保存。</li>
<li>在“举报查询”中输入编号和密码，查看受理结果并对办理情况进行评价。</li>
</ol>
</body></html>
