merge into tctb_taxcmain key(id) values
(1,1001,'A','Alpha','U1',10,501,'1','1','1',null,'R1','1','4','C',1,202601,null),
(2,1001,'A','Alpha','U1',10,502,'1','1','1',null,'R1','1','4','C',2,202607,null),
(3,1002,'B','Beta','U2',20,null,'1',null,null,1001,null,null,null,'C',1,202601,null),
(4,1003,'C','Gamma','U3',10,503,null,'2',null,null,null,'1',null,'A',1,202601,null);
merge into tctb_taxcmain_category key(id) values (1,1,1,'zzs','1'),(2,1,2,'qysds','1'),(3,2,1,'zzs','1'),
(4,3,2,'qysds','1'),(5,3,1,'zzs','0'),(6,4,1,'zzs','1');
merge into tctb_provisionplan key(id) values (1,'p1',1001,1,2),(2,'p2',1001,1,3);
merge into tctb_shareplan key(id) values (1,'s1',1001,1,2,'2025-01-01',null),(2,'s2',1002,1,2,'2025-01-01','2025-12-31');
merge into tctb_taxcalendar key(id) values (1,'c1',1,2,'2026-01-15'),(2,'c2',1,3,'2026-02-15');
